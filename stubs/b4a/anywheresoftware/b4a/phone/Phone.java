// Stand-in for B4A's Phone library: a real partial wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.PowerManager;
import anywheresoftware.b4a.BA;

public class Phone {
	public static class PhoneWakeState {
		private PowerManager.WakeLock lock;

		public void PartialLock(BA ba) {
			if (lock == null) lock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "B4A:partial");
			lock.acquire();
		}

		public void ReleasePartialLock() {
			if (lock != null && lock.isHeld()) lock.release();
		}
	}
}
