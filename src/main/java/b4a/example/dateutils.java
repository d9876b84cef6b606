/*
 * Declares an empty public class with no fields, methods or state.
 */
package b4a.example;

public class dateutils {
}
