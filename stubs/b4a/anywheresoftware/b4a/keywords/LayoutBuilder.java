// Stand-in for B4A's layout builder: the scaling the designer scripts call.
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

public class LayoutBuilder {
	private static double scaleRate;

	public static void setScaleRate(double rate) { scaleRate = rate; }

	/** Multiplies each view's left, top, width and height by 1 + rate * ((screen width + height in dip) / (320 + 430) - 1). */
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
		// Only left, top, width and height scale here; B4A's auto-scale also scales text size.
		DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (320 + 430) - 1);
		for (ViewWrapperAndAnchor a : views.values()) {
			ViewWrapper v = a.vw;
			v.setLeft((int) (v.lp().x * scale));
			v.setTop((int) (v.getTop() * scale));
			v.setWidth((int) (v.getWidth() * scale));
			v.setHeight((int) (v.getHeight() * scale));
		}
	}

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper vw;

		public ViewWrapperAndAnchor(View view) { vw = new ViewWrapper(view); }
	}

	/** A view placed by its AbsoluteLayout.LayoutParams. */
	public static class ViewWrapper {
		final View view;

		ViewWrapper(View view) { this.view = view; }

		AbsoluteLayout.LayoutParams lp() { return (AbsoluteLayout.LayoutParams) view.getLayoutParams(); }

		public int getWidth() { return lp().width; }

		public int getTop() { return lp().y; }

		public int getHeight() { return lp().height; }

		public void setLeft(int left) { lp().x = left; view.requestLayout(); }

		public void setTop(int top) { lp().y = top; view.requestLayout(); }

		public void setWidth(int width) { lp().width = width; view.requestLayout(); }

		public void setHeight(int height) { lp().height = height; view.requestLayout(); }
	}
}
