// Stand-in for B4A's List.
package anywheresoftware.b4a.objects.collections;

public class List extends java.util.ArrayList<Object> implements anywheresoftware.b4a.BA.IterableList {
	public int getSize() { return size(); }

	public Object Get(int index) { return get(index); }
}
