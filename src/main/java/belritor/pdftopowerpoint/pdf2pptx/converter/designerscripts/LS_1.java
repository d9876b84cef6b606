/*
 * Scales every view in the layout at rate 0.3, then centers the go-home and download buttons
 * across the screen, pins the ad panel near the top and stacks the download button below that
 * panel.
 */
package belritor.pdftopowerpoint.pdf2pptx.converter.designerscripts;

public class LS_1{
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View Parent,
		anywheresoftware.b4a.keywords.LayoutValues lvs, java.util.Map vvv, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> vw, 
		int width, int height, float scale) throws Exception{
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.300);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(vw);
vw.get("cmd_gohome").vw.setLeft((int)((width*0.5d)-(vw.get("cmd_gohome").vw.getWidth() / 2)));
vw.get("pnl_bannerads").vw.setTop((int)(scale*2d));
vw.get("pnl_bannerads").vw.setHeight((int)(90d*scale));
vw.get("btn_downloadmain").vw.setLeft((int)(width*1d/2d-vw.get("btn_downloadmain").vw.getWidth()/2d));
vw.get("btn_convert").vw.setLeft((int)(vw.get("pnl_currentdown").vw.getWidth()/2d-vw.get("btn_convert").vw.getWidth()/2d));
vw.get("btn_downloadmain").vw.setTop((int)(vw.get("pnl_bannerads").vw.getTop()+ vw.get("pnl_bannerads").vw.getHeight()+
	scale*10d));
vw.get("xclv").vw.setLeft((int)(0));
vw.get("xclv").vw.setWidth((int)((width*1d)-0));
}
}
