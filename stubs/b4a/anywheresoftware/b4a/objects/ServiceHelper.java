// Stand-in for B4A's service helper; there is no starter service to wait for.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) { this.service = service; }

	public static void init() {}

	public void StopForeground(int id) { service.stopForeground(true); }

	public static class StarterHelper {
		/**
		 * This ignores the foreground flag and always calls startService, whereas B4A starts a
		 * foreground service when the flag is set.
		 */
		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) { context.startService(intent); }

		public static boolean startFromServiceCreate(BA ba, boolean dontWait) { return true; }

		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) { r.run(); }

		public static void removeWaitForLayout() {}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
			return new IntentWrapper(inner != null ? inner : intent);
		}
	}
}
