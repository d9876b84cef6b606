// Stand-in for B4A's layout values; the scripts only pass it on.
package anywheresoftware.b4a.keywords;

public class LayoutValues {}
