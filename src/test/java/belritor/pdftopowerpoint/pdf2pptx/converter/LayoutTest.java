/*
 * Checks the bounds the designer scripts leave on Example.layout's placeholders on one fixed
 * screen. Each expected number is a placeholder value times 1.212, cut to an int, unless the
 * script moves the view.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter;

import static belritor.pdftopowerpoint.pdf2pptx.converter.Example.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import belritor.pdftopowerpoint.pdf2pptx.converter.designerscripts.*;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 960 x 1600 px at density 2: designer views scale by 1 + 0.3 * ((480 + 800) / 750 - 1) = 1.212. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-xhdpi")
public class LayoutTest {
	@Test
	public void mainLayout() throws Exception {
		Map<String, View> v = layout(LS_1.class, MAIN);
		// The first placeholder, 200 x 40, scales to 242 x 48 (242.4 and 48.48, cut). Left 359 is
		// (960 - 242) / 2, so the view is centred.
		assertEquals("left 359 top 0 width 242 height 48", bounds(v.get("cmd_gohome")));
		assertEquals("left 12 top 4 width 218 height 180", bounds(v.get("pnl_bannerads")));
		assertEquals("left 383 top 204 width 193 height 48", bounds(v.get("btn_downloadmain"))); // 4 + 180 + 10 * 2
		assertEquals("left 12 top 242 width 145 height 48", bounds(v.get("btn_convert"))); // in pnl_currentdown (169)
		assertEquals("left 0 top 303 width 960 height 48", bounds(v.get("xclv")));
	}

	@Test
	public void splashCentresLogoAndProgress() throws Exception {
		Map<String, View> v = layout(LS_xml_loading_splash.class, "img_logo_app_loading", "longview_splashing");
		assertEquals("left 359 top 0 width 242 height 48", bounds(v.get("img_logo_app_loading")));
		// The second placeholder, 180 x 40 at top 50, becomes 218 x 48 at top 60, and left 371 =
		// (960 - 218) / 2 centres it.
		assertEquals("left 371 top 60 width 218 height 48", bounds(v.get("longview_splashing")));
	}

	@Test
	public void itemAndSearchTemplatesScaleEveryView() throws Exception {
		// Both scripts leave the second placeholder at its plain scaled box: (10, 50, 180, 40)
		// times 1.212 gives (12, 60, 218, 48).
		for (Class<?> script : new Class<?>[] {LS_item_dl.class, LS_searchtemplate.class})
			assertEquals("left 12 top 60 width 218 height 48", bounds(layout(script, "first", "second").get("second")));
	}
}
