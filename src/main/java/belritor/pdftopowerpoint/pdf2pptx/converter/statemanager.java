/*
 * Declares an empty public class with no fields, methods or state.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

public class statemanager {
}
