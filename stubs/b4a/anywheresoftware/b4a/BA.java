// Stand-in for B4A's runtime core: subs found by name, events raised through them.
package anywheresoftware.b4a;

import android.content.Context;
import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static Context applicationContext;
	public final Context context;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public Object service;

	public interface IterableList {
		int getSize();
		Object Get(int index);
	}

	public BA(Context context, Object layout, Object sharedProcessBA, String packageName, String className) {
		this.context = context;
		applicationContext = context.getApplicationContext();
	}

	public static void LogInfo(String msg) { android.util.Log.i("B4A", msg); }

	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

	public static String TypeToString(Object o, boolean clazz) {
		java.util.StringJoiner sj = new java.util.StringJoiner(", ", "[", "]");
		try {
			for (java.lang.reflect.Field f : o.getClass().getFields()) sj.add(f.getName() + "=" + f.get(o));
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return sj.toString();
	}

	public static String ObjectToString(Object o) { return String.valueOf(o); }

	public static String NumberToString(long n) { return Long.toString(n); }

	public void loadHtSubs(Class<?> cls) {
		for (Method m : cls.getDeclaredMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().substring(1), m);
	}

	public Object raiseEvent(Object sender, String event, Object... params) { return raiseEvent2(sender, false, event, false, params); }

	/**
	 * Ignores allowDuringPause and throwErrorIfMissingSub: a sub missing from htSubs always gives
	 * null, while B4A throws for a missing sub when that flag is true.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method m = htSubs.get(event.toLowerCase());
		try {
			return m == null ? null : m.invoke(null, params);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setActivityPaused(boolean paused) {}

	public void runHook(String hook, Object target, Object[] args) { raiseEvent(target, hook, args); }
}
