// Stand-in for B4A's keywords.
package anywheresoftware.b4a.keywords;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;

public class Common {
	public static final boolean True = true, False = false;
	public static float Density = 1;
	public static final FileWrapper File = new FileWrapper();
	private static final java.util.Random random = new java.util.Random();

	public static class FileWrapper {
		public long Size(String dir, String fileName) { return new java.io.File(dir, fileName).length(); }
	}

	public static void LogImpl(String id, String msg, int color) { BA.LogInfo(msg); }

	public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) { return callSub(target, sub, arg1, arg2); }

	/**
	 * Only posts the call to the main looper. B4A's CallSubDelayed also starts a target service
	 * that isn't running, which never happens in this stub.
	 */
	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) { new Handler(Looper.getMainLooper()).post(() -> callSub(target, sub, arg)); }

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) { new Handler(Looper.getMainLooper()).post(() -> callSub(target, sub, arg1, arg2)); }

	/** Sub X of a target is the method _x of its class, or of the class itself when the target is a Class. */
	private static Object callSub(Object target, String sub, Object... args) {
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		try {
			for (Method m : cls.getMethods())
				if (m.getName().equals("_" + sub.toLowerCase())) return m.invoke(target, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return null;
	}

	public static Map createMap(Object[] keysAndValues) {
		Map map = new Map();
		for (int i = 0; i < keysAndValues.length; i += 2) map.Put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	public static List ArrayToList(Object[] items) {
		List list = new List();
		java.util.Collections.addAll(list, items);
		return list;
	}

	public static char Chr(int code) { return (char) code; }

	public static int Rnd(int min, int maxExcluded) { return min + random.nextInt(maxExcluded - min); }
}
