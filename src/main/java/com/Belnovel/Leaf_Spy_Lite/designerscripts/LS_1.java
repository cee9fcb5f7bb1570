/*
 * Lays out one screen's views in pixels from the screen width, height and scale factor, looking
 * each view up by name in the given map and setting its position and size. LS_general gives the
 * base layout, and the 480x320 and 320x480 methods reposition a few of the same views. Many
 * placements read another view's current bounds, so a view must be set before any line that reads
 * it. A name missing from the map makes get return null and the next access throws.
 */
package com.Belnovel.Leaf_Spy_Lite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_1{

/**
 * Lifts lblimage1 so its bottom sits 5*scale below the top of lbl12volts, using whatever top
 * lbl12volts already has.
 */
public static void LS_480x320_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("lblimage1").vw.setTop((int)((views.get("lbl12volts").vw.getTop() + 5.0 * scale) - (views.get("lblimage1").vw.getHeight())));
}

/**
 * Moves lblmv and lbldbg lower than the general layout's 25*scale and widens btnpause1. For
 * example, at width 320 the button becomes 118 pixels wide with left 202.
 */
public static void LS_320x480_1 (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("lblmv").vw.setTop((int)(45.0 * scale));
views.get("lbldbg").vw.setTop((int)(45.0 * scale));
views.get("lbldbg").vw.setWidth((int)(0.50 * width));
views.get("lblimage1").vw.setTop((int)((views.get("lbl12volts").vw.getTop() + 5.0 * scale) - (views.get("lblimage1").vw.getHeight())));
views.get("btnpause1").vw.setWidth((int)(0.37 * width));
// Right-aligns btnpause1 using the width set just above. Swapping these two lines would align it
// with the old width.
views.get("btnpause1").vw.setLeft((int)(1.00 * width - views.get("btnpause1").vw.getWidth()));
}

public static void LS_general (LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("btnmenu").vw.setWidth((int)(0.20 * width));
views.get("btnmenu").vw.setHeight((int)(0.20 * height));
views.get("btnmenu").vw.setTop((int)(0 - 7.0 * scale));
// The button overhangs the right edge by 6*scale, and its top of -7*scale lifts it above the top
// edge. At width 480 and scale 1.5 the width is 96 and the left is 480+9-96=393.
views.get("btnmenu").vw.setLeft((int)(1.00 * width + 6.0 * scale - views.get("btnmenu").vw.getWidth()));
views.get("btnpause1").vw.setWidth((int)(0.30 * width));
views.get("btnpause1").vw.setHeight((int)(48.0 * scale));
// Anchors btnpause1 to the bottom-right corner. Its height must be set first because the top is
// derived from it.
views.get("btnpause1").vw.setTop((int)(1.00 * height - views.get("btnpause1").vw.getHeight()));
views.get("btnpause1").vw.setLeft((int)(1.00 * width - views.get("btnpause1").vw.getWidth()));
views.get("lblhisthot").vw.setWidth((int)(0.90 * width));
views.get("lblhisthot").vw.setHeight((int)(0.57 * height));
views.get("lblhisthot").vw.setLeft((int)(0.10 * width));
views.get("lblhisthot").vw.setTop((int)(0.13 * height));
views.get("lblhottop").vw.setWidth((int)(0.96 * width));
views.get("lblhottop").vw.setHeight((int)(0.30 * height));
views.get("lblhottop").vw.setLeft((int)(0.02 * width));
views.get("lblhottop").vw.setTop((int)(0.13 * height));
views.get("lblhotbot").vw.setWidth(views.get("lblhottop").vw.getWidth());
views.get("lblhotbot").vw.setHeight(views.get("lblhottop").vw.getHeight());
views.get("lblhotbot").vw.setLeft(views.get("lblhottop").vw.getLeft());
// Stacks lblhotbot below lblhottop with a gap of 5% of the height. At height 800 the top is
// 104+240+40=384.
views.get("lblhotbot").vw.setTop((int)((views.get("lblhottop").vw.getTop() + views.get("lblhottop").vw.getHeight() + 0.05 * height)));
views.get("lbl_soc").vw.setHeight((int)(40.0 * scale));
views.get("lbl_soc").vw.setWidth((int)(200.0 * scale));
views.get("lbl_soc").vw.setTop((int)(1.00 * height - 10.0 * scale - views.get("lbl_soc").vw.getHeight()));
views.get("lbl_soc").vw.setLeft((int)(0 * scale));
views.get("pnl_graph").vw.setWidth((int)(1.00 * width));
views.get("pnl_graph").vw.setLeft((int)(1.0 * scale));
views.get("pnl_graph").vw.setTop((int)(0 * scale));
views.get("pnl_graph").vw.setHeight((int)(1.00 * height - 48.0 * scale - 0 * scale));
views.get("lblmv").vw.setLeft((int)(1.00 * width - 15.0 * scale - views.get("lblmv").vw.getWidth()));
views.get("lblmv").vw.setTop((int)(25.0 * scale));
views.get("lbldbg").vw.setLeft((int)(0 * scale));
views.get("lbldbg").vw.setTop((int)(25.0 * scale));
views.get("lbldbg").vw.setWidth((int)(0.50 * width));
views.get("scvlog").vw.setWidth((int)(1.00 * width));
views.get("scvlog").vw.setTop((int)(0 * scale));
views.get("scvlog").vw.setHeight((int)(1.00 * height - 48.0 * scale - 0 * scale));
views.get("pnl_histogram").vw.setWidth((int)(1.00 * width));
views.get("pnl_histogram").vw.setLeft((int)(1.0 * scale));
views.get("pnl_histogram").vw.setTop((int)(0 * scale));
views.get("pnl_histogram").vw.setHeight((int)(1.00 * height - 48.0 * scale - 0 * scale));
views.get("lbl12volts").vw.setHeight((int)(25.0 * scale));
views.get("lbl12volts").vw.setLeft((int)(0 * scale));
views.get("lbl12volts").vw.setTop((int)((views.get("lbl_soc").vw.getTop() + 2.0 * scale) - (views.get("lbl12volts").vw.getHeight())));
views.get("lblimage1").vw.setLeft((int)(14.0 * scale));
// Reads lblimage1's height before the next line sets it to 20*scale.
views.get("lblimage1").vw.setTop((int)((views.get("lbl12volts").vw.getTop() + 5.0 * scale) - (views.get("lblimage1").vw.getHeight())));
views.get("lblimage1").vw.setHeight((int)(20.0 * scale));
views.get("lblimage1").vw.setWidth((int)(20.0 * scale));
views.get("btnnight").vw.setLeft((int)(0 * scale));
views.get("btnnight").vw.setHeight((int)(50.0 * scale));
views.get("btnnight").vw.setWidth((int)(150.0 * scale));
views.get("btnnight").vw.setTop((int)(1.00 * height - 48.0 * scale - views.get("btnnight").vw.getHeight()));
views.get("version").vw.setHeight((int)(32.0 * scale));
// Centres version on 52% of the width, using its existing width.
views.get("version").vw.setLeft((int)(0.52 * width - views.get("version").vw.getWidth() / 2));
// Places version directly under pnl_graph, so pnl_graph's top and height must already be set.
views.get("version").vw.setTop((int)(views.get("pnl_graph").vw.getTop() + views.get("pnl_graph").vw.getHeight()));
views.get("lbltrclog").vw.setHeight((int)(32.0 * scale));
// lbltrclog overlaps the bottom of version by 10*scale and shares its left edge.
views.get("lbltrclog").vw.setTop((int)(views.get("version").vw.getTop() + views.get("version").vw.getHeight() - 10.0 * scale));
views.get("lbltrclog").vw.setLeft((int)(views.get("version").vw.getLeft()));
views.get("lblpage").vw.setTop((int)(1.00 * height - views.get("lblpage").vw.getHeight()));
views.get("lblpage").vw.setLeft((int)(0));
views.get("lblpage").vw.setWidth((int)(0.60 * width));
}
}
