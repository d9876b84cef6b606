// Stand-in for B4A's Timer: raises <eventName>_tick on the main looper.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;
import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.event = eventName + "_tick";
		this.interval = interval;
	}

	public void setEnabled(boolean enabled) {
		handler.removeCallbacks(this);
		this.enabled = enabled;
		if (enabled) handler.postDelayed(this, interval);
	}

	public boolean getEnabled() { return enabled; }

	public void run() {
		handler.postDelayed(this, interval);
		ba.raiseEvent(this, event);
	}
}
