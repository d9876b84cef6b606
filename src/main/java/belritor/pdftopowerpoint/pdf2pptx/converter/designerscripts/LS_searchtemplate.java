/*
 * Scales every view of the search template layout at rate 0.3, setting the rate first, and makes
 * no other position or size changes.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter.designerscripts;

public class LS_searchtemplate{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View Parent,
		anywheresoftware.b4a.keywords.LayoutValues lvs, java.util.Map vvv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vw, 
		int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vw);
}
}
