// Stand-in for B4A's Map: an insertion-ordered map.
package anywheresoftware.b4a.objects.collections;

public class Map extends java.util.LinkedHashMap<Object, Object> {
	public void Initialize() { clear(); }

	public boolean ContainsKey(Object key) { return containsKey(key); }

	public Object Get(Object key) { return get(key); }

	public void Put(Object key, Object value) { put(key, value); }

	public void Remove(Object key) { remove(key); }

	public int getSize() { return size(); }

	public List Values() {
		List list = new List();
		list.addAll(values());
		return list;
	}
}
