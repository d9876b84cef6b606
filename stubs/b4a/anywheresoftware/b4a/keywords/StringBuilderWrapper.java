// Stand-in for B4A's StringBuilder.
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
	private StringBuilder sb;

	public void Initialize() { sb = new StringBuilder(); }

	/**
	 * Unlike B4A's Append, this returns nothing, so calls cannot be chained.
	 */
	public void Append(String text) { sb.append(text); }

	public String ToString() { return sb.toString(); }
}
