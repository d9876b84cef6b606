// Stand-in for B4A's Intent wrapper.
package anywheresoftware.b4a.objects;

public class IntentWrapper {
	public final android.content.Intent intent;

	public IntentWrapper(android.content.Intent intent) { this.intent = intent; }
}
