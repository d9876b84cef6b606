/*
 * Scales every view of the loading splash layout at rate 0.3, then centers the logo and the
 * loading view horizontally.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter.designerscripts;

public class LS_xml_loading_splash{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View Parent,
		anywheresoftware.b4a.keywords.LayoutValues lvs, java.util.Map vvv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vw, 
		int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vw);
// Centering uses the width after scaling: a 300-pixel view on a 1080-pixel screen gets left = 540
// - 150 = 390.
vw.get("img_logo_app_loading").vw.setLeft((int)(width*0.5d-vw.get("img_logo_app_loading").vw.getWidth() / 2));
vw.get("longview_splashing").vw.setLeft((int)(width*0.5d-vw.get("longview_splashing").vw.getWidth() / 2));
}
}
