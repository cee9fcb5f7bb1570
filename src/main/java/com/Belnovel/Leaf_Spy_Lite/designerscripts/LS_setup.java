/*
 * Lays out a settings screen by setting the position and size of named views in a map, using the
 * screen width, the screen height and a density scale. LS_general stacks about twenty full-width
 * panels top to bottom, each starting 1*scale below the previous one. Inside each panel, controls
 * are placed relative to the panel's height, to the screen width or to a sibling that was already
 * placed. Because each statement reads values that earlier statements wrote, the order of the
 * statements is the layout's dependency order. LS_320x480_1 changes only the status panel's height
 * and the debug panel's position, and reads whatever top the status panel already has.
 */
package com.Belnovel.Leaf_Spy_Lite.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_setup {

	/**
	 * Makes the status panel 115*scale tall and moves the debug panel to sit 1*scale below it. It
	 * reads pnlstatus's current top, so the result depends on what placed pnlstatus before this
	 * call. For example, if LS_general's placement has already run with scale 2, the status panel
	 * grows from 140 to 230 and the debug panel moves down by 90.
	 */
	public static void LS_320x480_1(
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		// Sets the library's scale rate to 0.3 before any sizes are computed, the same value
		// LS_general uses.
		LayoutBuilder.setScaleRate(0.3);

		views.get("pnlstatus").vw.setHeight((int) (115d * scale));

		// The cast truncates after the sum is formed, so a fractional scale such as 1.5 turns the
		// 1.5-pixel gap into part of a truncated total rather than a rounded one.
		views.get("pnldebug").vw.setTop(((int) ((views.get("pnlstatus").vw
				.getTop() + views.get("pnlstatus").vw.getHeight()) + 1d * scale)));
	}

	/**
	 * Every views.get here expects the key to exist; a missing name returns null from the
	 * LinkedHashMap and the following .vw access throws a NullPointerException. The width and
	 * scale parameters drive all the sizes, while height is never read.
	 */
	public static void LS_general(
			LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
			int width, int height, float scale) {
		LayoutBuilder.setScaleRate(0.3);

		// pnlsetup and pnlbackup both start at top 0; pnlbackup is the first link of the vertical
		// chain that later panels hang from.
		views.get("pnlsetup").vw.setTop(((int) (0d * scale)));

		views.get("pnlsetup").vw.setWidth(((int) (1d * width)));

		views.get("pnlbackup").vw.setTop(((int) (0)));

		views.get("pnlbackup").vw.setWidth(((int) (1d * width)));

		views.get("pnlbackup").vw.setHeight(((int) (50d * scale)));

		views.get("pnlbackup").vw.setLeft(((int) (0d)));

		// Centres btnbackup horizontally on 54% of the screen width. For example, with width 720
		// and a button 200 wide, left = 388.8 - 100 = 288.8, which truncates to 288.
		views.get("btnbackup").vw.setLeft(((int) ((0.54d * width)
				- (views.get("btnbackup").vw.getWidth() / 2))));

		views.get("btnrestore").vw.setLeft(((int) ((0.85d * width)
				- (views.get("btnrestore").vw.getWidth() / 2))));

		// Centres btnbackup vertically on 55% of pnlbackup's height. This statement must follow
		// the height set above. With scale 2, the panel is 100 tall, so a 60-tall button gets top
		// 55 - 30 = 25.
		views.get("btnbackup").vw.setTop(((int) ((views.get("pnlbackup").vw
				.getHeight() * 0.55d) - (views.get("btnbackup").vw.getHeight() / 2))));

		views.get("btnrestore").vw.setTop(((int) ((views.get("pnlbackup").vw
				.getHeight() * 0.55d) - (views.get("btnrestore").vw.getHeight() / 2))));

		// Each panel's top is the previous panel's bottom plus 1*scale, so reordering these blocks
		// or changing a panel height shifts every panel below it. With scale 1, pnlbackup covers 0
		// to 50, so pnlunits starts at 51.
		views.get("pnlunits").vw.setTop(((int) ((views.get("pnlbackup").vw
				.getTop() + views.get("pnlbackup").vw.getHeight()) + 1d * scale)));

		views.get("pnlunits").vw.setWidth(((int) (1d * width)));

		views.get("pnlunits").vw.setHeight(((int) (175d * scale)));

		// pnlim, pnlfc and pnlpb are each centred on a fixed fraction of the width: 43.4%, 75% and
		// 91.56%.
		views.get("pnlim").vw.setLeft(((int) ((0.434d * width) - (views
				.get("pnlim").vw.getWidth() / 2))));

		views.get("pnlfc").vw.setLeft(((int) ((0.75d * width) - (views
				.get("pnlfc").vw.getWidth() / 2))));

		views.get("pnlpb").vw.setLeft(((int) ((0.9156d * width) - (views
				.get("pnlpb").vw.getWidth() / 2))));

		// Both checkboxes are right-aligned so that they end exactly where pnlpb begins, which
		// requires pnlpb's left to be set first.
		views.get("cbxconvertoutside").vw.setLeft(((int) (views.get("pnlpb").vw
				.getLeft() - views.get("cbxconvertoutside").vw.getWidth())));

		views.get("cbxconvertodo").vw.setLeft(((int) (views.get("pnlpb").vw
				.getLeft() - views.get("cbxconvertodo").vw.getWidth())));

		// lblnewodometer starts at the right edge of cbxconvertodo, so it moves whenever that
		// checkbox's width changes.
		views.get("lblnewodometer").vw
				.setLeft(((int) (views.get("cbxconvertodo").vw.getLeft() + views
						.get("cbxconvertodo").vw.getWidth())));

		// Places button1's top 35*scale above the middle of pnlunits. With scale 2, the panel is
		// 350 tall, which gives a top of 175 - 70 = 105.
		views.get("button1").vw.setTop(((int) ((views.get("pnlunits").vw
				.getHeight() * 0.5d) - (35d * scale))));

		// Right-aligns button1 with a 10*scale margin from the screen's right edge, using the
		// button's current width.
		views.get("button1").vw.setLeft(((int) (((1d * width) - (10d * scale)) - views
				.get("button1").vw.getWidth())));

		// The height is set after top and left, so the top computed above does not depend on this
		// new height. With scale 2 the height is 280.
		views.get("button1").vw.setHeight(((int) (views.get("pnlunits").vw
				.getHeight() * 0.8d)));

		views.get("pnllang").vw.setTop(((int) ((views.get("pnlunits").vw
				.getTop() + views.get("pnlunits").vw.getHeight()) + 1d * scale)));

		views.get("pnllang").vw.setWidth(((int) (1d * width)));

		views.get("pnllang").vw.setHeight(((int) (50d * scale)));

		// spnlang starts at the right edge of lbllang, with no gap between them.
		views.get("spnlang").vw.setLeft(((int) (views.get("lbllang").vw
				.getLeft() + views.get("lbllang").vw.getWidth())));

		views.get("pnlmy").vw.setTop(((int) ((views.get("pnllang").vw.getTop() + views
				.get("pnllang").vw.getHeight()) + 1d * scale)));

		views.get("pnlmy").vw.setWidth(((int) (1d * width)));

		views.get("pnlmy").vw.setHeight(((int) (90d * scale)));

		// spnmy sits a gap of 10% of the screen width to the right of lblmy's right edge.
		views.get("spnmy").vw.setLeft(((int) (views.get("lblmy").vw.getLeft()
				+ views.get("lblmy").vw.getWidth() + (0.1d * width))));

		views.get("spnmy").vw.setTop(((int) ((views.get("pnlmy").vw.getHeight() * 0.5d) - (views
				.get("spnmy").vw.getHeight() / 2))));

		// Centres lblpacksize horizontally over spnpacksize's centre line. spnpacksize is not
		// moved by this method, so its position comes from elsewhere.
		views.get("lblpacksize").vw
				.setLeft(((int) ((views.get("spnpacksize").vw.getLeft() + (views
						.get("spnpacksize").vw.getWidth() / 2)) - (views
						.get("lblpacksize").vw.getWidth() / 2))));

		views.get("pnlservice").vw
				.setTop(((int) ((views.get("pnlmy").vw.getTop() + views
						.get("pnlmy").vw.getHeight()) + 1d * scale)));

		views.get("pnlservice").vw.setWidth(((int) (1d * width)));

		views.get("pnlservice").vw.setHeight(((int) (50d * scale)));

		// cbxservice starts at 60% of the width and is centred vertically in the 50*scale service
		// panel.
		views.get("cbxservice").vw.setLeft(((int) (0.6d * width)));

		views.get("cbxservice").vw.setTop(((int) ((views.get("pnlservice").vw
				.getHeight() * 0.5d) - (views.get("cbxservice").vw.getHeight() / 2))));

		views.get("pnlhistogram").vw
				.setTop(((int) ((views.get("pnlservice").vw.getTop() + views
						.get("pnlservice").vw.getHeight()) + 1d * scale)));

		views.get("pnlhistogram").vw.setWidth(((int) (1d * width)));

		views.get("pnlhistogram").vw.setHeight(((int) (50d * scale)));

		// Right-aligns spnhdwindow at 99% of the width.
		views.get("spnhdwindow").vw
				.setLeft(((int) ((0.99d * width) - views.get("spnhdwindow").vw
						.getWidth())));

		views.get("pnldte").vw.setTop(((int) ((views.get("pnlhistogram").vw
				.getTop() + views.get("pnlhistogram").vw.getHeight()) + 1d * scale)));

		views.get("pnldte").vw.setWidth(((int) (1d * width)));

		views.get("pnldte").vw.setHeight(((int) (130d * scale)));

		// The two spinners in pnldte, spnkwm and spnpct, share a vertical centre at 35% of the
		// panel's height and are centred horizontally on 25% and 82% of the width.
		views.get("spnkwm").vw.setLeft(((int) ((0.25d * width) - (views
				.get("spnkwm").vw.getWidth() / 2))));

		views.get("spnkwm").vw.setTop(((int) ((views.get("pnldte").vw.getHeight() * 0.35d) - (views
				.get("spnkwm").vw.getHeight() / 2))));

		// Puts cbxaltdte's top at half of pnldte's height, 65*scale down, with a 10*scale left
		// margin.
		views.get("cbxaltdte").vw.setTop(((int) (views.get("pnldte").vw
				.getHeight() * 0.5d)));

		views.get("cbxaltdte").vw.setLeft(((int) (10d * scale)));

		views.get("spnpct").vw.setLeft(((int) ((0.82d * width) - (views
				.get("spnpct").vw.getWidth() / 2))));

		views.get("spnpct").vw.setTop(((int) ((views.get("pnldte").vw.getHeight() * 0.35d) - (views
				.get("spnpct").vw.getHeight() / 2))));

		// lblpct is centred over spnpct and sits directly on top of it, its bottom touching the
		// spinner's top. This needs spnpct's top from the line above.
		views.get("lblpct").vw.setLeft(((int) ((views.get("spnpct").vw
				.getLeft() + (views.get("spnpct").vw.getWidth() / 2)) - (views
				.get("lblpct").vw.getWidth() / 2))));

		views.get("lblpct").vw.setTop(((int) (views.get("spnpct").vw.getTop() - views
				.get("lblpct").vw.getHeight())));

		// Makes rdbpct end 10*scale to the right of spnpct's left edge, so the two overlap by that
		// amount.
		views.get("rdbpct").vw.setLeft(((int) ((views.get("spnpct").vw.getLeft() + (10d * scale)) - views
				.get("rdbpct").vw.getWidth())));

		// The int cast here covers only the centre line; subtracting half of rdbpct's height
		// happens after the cast.
		views.get("rdbpct").vw.setTop(((int) (views.get("spnpct").vw.getTop() + (views
				.get("spnpct").vw.getHeight() / 2)) - (views.get("rdbpct").vw
				.getHeight() / 2)));

		// spnkwr shares spnpct's centre line and its bottom is at 98% of pnldte's height. lblkwr
		// is placed centred on the same line, directly above spnkwr.
		views.get("spnkwr").vw.setLeft(((int) ((views.get("spnpct").vw
				.getLeft() + (views.get("spnpct").vw.getWidth() / 2)) - (views
				.get("spnkwr").vw.getWidth() / 2))));

		views.get("spnkwr").vw.setTop(((int) ((views.get("pnldte").vw.getHeight() * 0.98d) - views
				.get("spnkwr").vw.getHeight())));

		views.get("lblkwr").vw.setLeft(((int) ((views.get("spnpct").vw
				.getLeft() + (views.get("spnpct").vw.getWidth() / 2)) - (views
				.get("lblkwr").vw.getWidth() / 2))));

		views.get("lblkwr").vw.setTop(((int) (views.get("spnkwr").vw.getTop() - views
				.get("lblkwr").vw.getHeight())));

		// Right-aligns rdbkwr with rdbpct, so rdbpct's left must already be set.
		views.get("rdbkwr").vw.setLeft(((int) ((views.get("rdbpct").vw.getLeft() + views
				.get("rdbpct").vw.getWidth()) - views.get("rdbkwr").vw
				.getWidth())));

		views.get("rdbkwr").vw
				.setTop(((int) (views.get("spnkwr").vw.getTop() + (views
						.get("spnkwr").vw.getHeight() / 2)) - (views
						.get("rdbkwr").vw.getHeight() / 2)));

		views.get("pnltires").vw
				.setTop(((int) ((views.get("pnldte").vw.getTop() + views
						.get("pnldte").vw.getHeight()) + 1d * scale)));

		views.get("pnltires").vw.setWidth(((int) (1d * width)));

		views.get("pnltires").vw.setHeight(((int) (460d * scale)));

		views.get("cbxaltpt").vw.setLeft(((int) (0.05d * width)));

		views.get("cbxalarm").vw.setLeft(((int) (0.05d * width)));

		views.get("cbxaltpsi").vw.setLeft(((int) (0.05d * width)));

		// Centres spnsetpsi on 74% of pnltires's width, which was just set to the full screen
		// width.
		views.get("spnsetpsi").vw.setLeft(((int) ((views.get("pnltires").vw
				.getWidth() * 0.74d) - (views.get("spnsetpsi").vw.getWidth() / 2))));

		// lblwarnat, spnsetdelta and lbldeltawarn all share spnsetpsi's centre line, so
		// spnsetpsi's left must be set before these three.
		views.get("lblwarnat").vw
				.setLeft(((int) ((views.get("spnsetpsi").vw.getLeft() + (views
						.get("spnsetpsi").vw.getWidth() / 2)) - (views
						.get("lblwarnat").vw.getWidth() / 2))));

		views.get("spnsetdelta").vw
				.setLeft(((int) ((views.get("spnsetpsi").vw.getLeft() + (views
						.get("spnsetpsi").vw.getWidth() / 2)) - (views
						.get("spnsetdelta").vw.getWidth() / 2))));

		views.get("lbldeltawarn").vw
				.setLeft(((int) ((views.get("spnsetpsi").vw.getLeft() + (views
						.get("spnsetpsi").vw.getWidth() / 2)) - (views
						.get("lbldeltawarn").vw.getWidth() / 2))));

		// Stacks four views with no gaps, starting at 5*scale: lblwarnat, then spnsetpsi, then
		// lbldeltawarn, then spnsetdelta. Each top is the previous view's top plus its height, so
		// these must run in this order.
		views.get("lblwarnat").vw.setTop(((int) (5d * scale)));

		views.get("spnsetpsi").vw
				.setTop(((int) (views.get("lblwarnat").vw.getTop() + views
						.get("lblwarnat").vw.getHeight())));

		views.get("lbldeltawarn").vw
				.setTop(((int) (views.get("spnsetpsi").vw.getTop() + views
						.get("spnsetpsi").vw.getHeight())));

		views.get("spnsetdelta").vw
				.setTop(((int) (views.get("lbldeltawarn").vw.getTop() + views
						.get("lbldeltawarn").vw.getHeight())));

		// pnltires is the tallest block at 460*scale. With scale 2, pnlahr starts 921 pixels below
		// pnltires's top.
		views.get("pnlahr").vw.setTop(((int) ((views.get("pnltires").vw
				.getTop() + views.get("pnltires").vw.getHeight()) + 1d * scale)));

		views.get("pnlahr").vw.setWidth(((int) (1d * width)));

		views.get("pnlahr").vw.setHeight(((int) (145d * scale)));

		views.get("btndefaultahr").vw.setLeft(((int) (1d * scale)));

		// Centres edtcellvolts on pnlahr's horizontal centre, which adds pnlahr's left to half its
		// width. lblcell, edtshuntorder and lblshunt are then centred on the same line.
		views.get("edtcellvolts").vw
				.setLeft(((int) ((views.get("pnlahr").vw.getLeft() + (views
						.get("pnlahr").vw.getWidth() / 2)) - (views
						.get("edtcellvolts").vw.getWidth() / 2))));

		views.get("lblcell").vw
				.setLeft(((int) ((views.get("edtcellvolts").vw.getLeft() + (views
						.get("edtcellvolts").vw.getWidth() / 2)) - (views
						.get("lblcell").vw.getWidth() / 2))));

		// lblwhg and spnwhgid are both right-aligned 4*scale in from the screen's right edge.
		views.get("lblwhg").vw.setLeft(((int) ((1d * width) - (4d * scale) - views
				.get("lblwhg").vw.getWidth())));

		views.get("spnwhgid").vw
				.setLeft(((int) (((1d * width) - (4d * scale)) - views
						.get("spnwhgid").vw.getWidth())));

		// Aligns spnwhgid's bottom with edtcellvolts's bottom.
		views.get("spnwhgid").vw
				.setTop(((int) ((views.get("edtcellvolts").vw.getTop() + views
						.get("edtcellvolts").vw.getHeight()) - views
						.get("spnwhgid").vw.getHeight())));

		// Aligns lblrstcntr's bottom with spnautoreset's bottom. This reads spnautoreset's top
		// before the next two statements change its width and left, and those changes do not alter
		// its top.
		views.get("lblrstcntr").vw
				.setTop(((int) ((views.get("spnautoreset").vw.getTop() + views
						.get("spnautoreset").vw.getHeight()) - views
						.get("lblrstcntr").vw.getHeight())));

		// Stretches spnautoreset to fill the gap between lblrstcntr's right edge and spnwhgid's
		// right edge. For example, if spnwhgid spans 500 to 700 and lblrstcntr spans 10 to 260,
		// the width becomes 440 and the next line sets left to 260, so the spinner ends at 700.
		views.get("spnautoreset").vw.setWidth(((int) ((views.get("spnwhgid").vw
				.getLeft() + views.get("spnwhgid").vw.getWidth()) - (views
				.get("lblrstcntr").vw.getLeft() + views.get("lblrstcntr").vw
				.getWidth()))));

		views.get("spnautoreset").vw.setLeft(((int) (views.get("lblrstcntr").vw
				.getLeft() + views.get("lblrstcntr").vw.getWidth())));

		views.get("edtshuntorder").vw
				.setLeft(((int) ((views.get("edtcellvolts").vw.getLeft() + (views
						.get("edtcellvolts").vw.getWidth() / 2)) - (views
						.get("edtshuntorder").vw.getWidth() / 2))));

		views.get("lblshunt").vw
				.setLeft(((int) ((views.get("edtshuntorder").vw.getLeft() + (views
						.get("edtshuntorder").vw.getWidth() / 2)) - (views
						.get("lblshunt").vw.getWidth() / 2))));

		// spnmaxgids takes spnwhgid's left, and lblmaxgids is then centred over spnmaxgids.
		views.get("spnmaxgids").vw
				.setLeft(views.get("spnwhgid").vw.getLeft());

		views.get("lblmaxgids").vw
				.setLeft(((int) ((views.get("spnmaxgids").vw.getLeft() + (views
						.get("spnmaxgids").vw.getWidth() / 2)) - (views
						.get("lblmaxgids").vw.getWidth() / 2))));

		views.get("pnltemp").vw.setTop(((int) ((views.get("pnlahr").vw.getTop() + views
				.get("pnlahr").vw.getHeight()) + 1d * scale)));

		views.get("pnltemp").vw.setWidth(((int) (1d * width)));

		views.get("pnltemp").vw.setHeight(((int) (60d * scale)));

		views.get("rdbhal").vw.setLeft(((int) (5d * scale)));

		// Centres rdbsensors on 70% of pnltemp's width. rdbhal is centred vertically at 70% of the
		// panel's height, and rdbsensors copies that top.
		views.get("rdbsensors").vw
				.setLeft(((int) ((views.get("pnltemp").vw.getWidth() * 0.7d) - (views
						.get("rdbsensors").vw.getWidth() / 2))));

		views.get("rdbhal").vw.setTop(((int) ((views.get("pnltemp").vw.getHeight() * 0.7d) - (views
				.get("rdbhal").vw.getHeight() / 2))));

		views.get("rdbsensors").vw.setTop(views.get("rdbhal").vw.getTop());

		views.get("pnllogging").vw.setLeft(((int) (0d)));

		views.get("pnllogging").vw.setTop(((int) ((views.get("pnltemp").vw
				.getTop() + views.get("pnltemp").vw.getHeight()) + 1d * scale)));

		views.get("pnllogging").vw.setWidth(((int) (1d * width)));

		views.get("pnllogging").vw.setHeight(((int) (240d * scale)));

		// Right-aligns btnforcelog 4*scale in from the right edge and centres it vertically on
		// spnloginterval, whose top is not set in this method.
		views.get("btnforcelog").vw.setLeft(((int) ((1d * width) - (4d * scale) - views
				.get("btnforcelog").vw.getWidth())));

		views.get("btnforcelog").vw.setTop(((int) ((views.get("spnloginterval").vw
				.getTop() + (views.get("spnloginterval").vw.getHeight() / 2)) - (views
				.get("btnforcelog").vw.getHeight() / 2))));

		// Makes spndatef's right edge sit 5*scale beyond btnforcelog's right edge, so btnforcelog
		// must be placed first.
		views.get("spndatef").vw
				.setLeft(((int) ((views.get("btnforcelog").vw.getLeft()
						+ views.get("btnforcelog").vw.getWidth() + (5d * scale)) - views
						.get("spndatef").vw.getWidth())));

		views.get("spnloginterval").vw.setLeft(((int) ((0.6d * width) - (views
				.get("spnloginterval").vw.getWidth() / 2))));

		// lblentries is right-aligned with btnforcelog, and lbllogcount then ends where lblentries
		// begins, forming a row that reads right to left.
		views.get("lblentries").vw.setLeft(((int) ((views.get("btnforcelog").vw
				.getLeft() + views.get("btnforcelog").vw.getWidth()) - views
				.get("lblentries").vw.getWidth())));

		views.get("lbllogcount").vw.setLeft(((int) (views.get("lblentries").vw
				.getLeft() - views.get("lbllogcount").vw.getWidth())));

		views.get("pnldropbox").vw
				.setTop(((int) ((views.get("pnllogging").vw.getTop() + views
						.get("pnllogging").vw.getHeight()) + 1d * scale)));

		views.get("pnldropbox").vw.setWidth(((int) (1d * width)));

		views.get("pnldropbox").vw.setHeight(((int) (210d * scale)));

		// Centres spndbinterval vertically on cbxsyncwdropbox. lbldbinterval's bottom is then set
		// 7*scale below the spinner's top, which reads the top computed here.
		views.get("spndbinterval").vw
				.setTop(((int) ((views.get("cbxsyncwdropbox").vw.getTop() + (views
						.get("cbxsyncwdropbox").vw.getHeight() / 2)) - (views
						.get("spndbinterval").vw.getHeight() / 2))));

		views.get("lbldbinterval").vw
				.setTop(((int) (((views.get("spndbinterval").vw.getTop() + (7d * scale)) - views
						.get("lbldbinterval").vw.getHeight()))));

		// Continues the panel chain below pnldropbox. The pair of statements that follows repeats
		// the spndbinterval and lbldbinterval placement with the same inputs.
		views.get("pnlserver").vw
				.setTop(((int) ((views.get("pnldropbox").vw.getTop() + views
						.get("pnldropbox").vw.getHeight()) + 1d * scale)));

		views.get("pnlserver").vw.setWidth(((int) (1d * width)));

		views.get("pnlserver").vw.setHeight(((int) (250d * scale)));

		views.get("spndbinterval").vw
				.setTop(((int) ((views.get("cbxsyncwdropbox").vw.getTop() + (views
						.get("cbxsyncwdropbox").vw.getHeight() / 2)) - (views
						.get("spndbinterval").vw.getHeight() / 2))));

		views.get("lbldbinterval").vw
				.setTop(((int) (((views.get("spndbinterval").vw.getTop() + (7d * scale)) - views
						.get("lbldbinterval").vw.getHeight()))));

		views.get("pnltop").vw.setTop(((int) ((views.get("pnlserver").vw
				.getTop() + views.get("pnlserver").vw.getHeight()) + 1d * scale)));

		views.get("pnltop").vw.setWidth(((int) (1d * width)));

		views.get("pnltop").vw.setHeight(((int) (150d * scale)));

		views.get("cbxstayawake").vw.setLeft(((int) (5d * scale)));

		views.get("cbxbright").vw.setLeft(views.get("cbxstayawake").vw.getLeft());

		views.get("cbxautobt").vw.setLeft(views.get("cbxstayawake").vw.getLeft());

		// Right-aligns cbxbtoff flush with the screen edge, and cbxbtautopair copies cbxbtoff's
		// left.
		views.get("cbxbtoff").vw.setLeft(((int) ((1d * width)
				- views.get("cbxbtoff").vw.getWidth())));

		views.get("cbxbtautopair").vw.setLeft(views.get("cbxbtoff").vw
				.getLeft());

		// spnport sits 6*scale in from the right edge, and lblbtport ends where spnport begins.
		views.get("spnport").vw.setLeft(((int) (((1d * width) - (6d * scale)) - views
				.get("spnport").vw.getWidth())));

		views.get("lblbtport").vw.setLeft(((int) (views.get("spnport").vw
				.getLeft() - views.get("lblbtport").vw.getWidth())));

		views.get("lbllayout").vw.setLeft(((int) (((1d * width) - (2d * scale)) - views
				.get("lbllayout").vw.getWidth())));

		// Sets lbllayout's bottom 4*scale below cbxautobt's bottom.
		views.get("lbllayout").vw
				.setTop(((int) (((views.get("cbxautobt").vw.getTop() + views
						.get("cbxautobt").vw.getHeight()) + (4d * scale)) - views
						.get("lbllayout").vw.getHeight())));

		views.get("pnloptions").vw.setTop(((int) ((views.get("pnltop").vw
				.getTop() + views.get("pnltop").vw.getHeight()) + 1d * scale)));

		views.get("pnloptions").vw.setWidth(((int) (1d * width)));

		views.get("pnloptions").vw.setHeight(((int) (255d * scale)));

		views.get("pnlbraking").vw
				.setTop(((int) ((views.get("pnloptions").vw.getTop() + views
						.get("pnloptions").vw.getHeight()) + 1d * scale)));

		views.get("pnlbraking").vw.setWidth(((int) (1d * width)));

		views.get("pnlbraking").vw.setHeight(((int) (110d * scale)));

		// Centres spnbkwindow on 65% of the width and vertically on cbxaltgids's centre, moved
		// 3*scale lower.
		views.get("spnbkwindow").vw
				.setLeft(((int) ((0.65d * width) - (views.get("spnbkwindow").vw
						.getWidth() / 2))));

		views.get("spnbkwindow").vw
				.setTop(((int) (((views.get("cbxaltgids").vw.getTop() + (views
						.get("cbxaltgids").vw.getHeight() / 2)) + (3d * scale)) - (views
						.get("spnbkwindow").vw.getHeight() / 2))));

		// lblseconds sits just right of spnbkwindow and is centred on it vertically. lblbchgwindow
		// shares its left and sits directly above it.
		views.get("lblseconds").vw
				.setLeft(((int) (views.get("spnbkwindow").vw.getLeft() + views
						.get("spnbkwindow").vw.getWidth())));

		views.get("lblseconds").vw
				.setTop(((int) ((views.get("spnbkwindow").vw.getTop() + (views
						.get("spnbkwindow").vw.getHeight() / 2)) - (views
						.get("lblseconds").vw.getHeight() / 2))));

		views.get("lblbchgwindow").vw.setLeft(views.get("spnbkwindow").vw
				.getLeft());

		views.get("lblbchgwindow").vw
				.setTop(((int) (views.get("spnbkwindow").vw.getTop() - views
						.get("lblbchgwindow").vw.getHeight())));

		views.get("pnlscreen").vw.setTop(((int) ((views.get("pnlbraking").vw
				.getTop() + views.get("pnlbraking").vw.getHeight()) + 1d * scale)));

		views.get("pnlscreen").vw.setWidth(((int) (1d * width)));

		views.get("pnlscreen").vw.setHeight(((int) (450d * scale)));

		views.get("spnorient").vw.setLeft(((int) (2d * scale)));

		// Centres spnorient vertically at 48*scale from the top, while cbxhidepbar, placed right
		// after spnorient's right edge, is centred at 40*scale.
		views.get("spnorient").vw.setTop(((int) ((48d * scale) - (views
				.get("spnorient").vw.getHeight() / 2))));

		views.get("cbxhidepbar").vw.setLeft(((int) (views.get("spnorient").vw
				.getLeft() + views.get("spnorient").vw.getWidth())));

		views.get("cbxhidepbar").vw.setTop(((int) ((40d * scale) - (views
				.get("cbxhidepbar").vw.getHeight() / 2))));

		// rdbbackground and rdbtext share a row directly below spnorient, and rdbtext starts at
		// rdbbackground's right edge.
		views.get("rdbbackground").vw.setTop(((int) (views.get("spnorient").vw
				.getTop() + views.get("spnorient").vw.getHeight())));

		views.get("rdbbackground").vw.setLeft(((int) (5d * scale)));

		views.get("rdbtext").vw.setTop(((int) (views.get("spnorient").vw
				.getTop() + views.get("spnorient").vw.getHeight())));

		views.get("rdbtext").vw
				.setLeft(((int) (views.get("rdbbackground").vw.getLeft() + views
						.get("rdbbackground").vw.getWidth())));

		// btnpick, btnrgb and btnhsv all take the row directly below rdbtext, and lblchartcolors
		// goes under btnpick.
		views.get("btnpick").vw.setTop(((int) (views.get("rdbtext").vw.getTop() + views
				.get("rdbtext").vw.getHeight())));

		views.get("btnrgb").vw.setTop(((int) (views.get("rdbtext").vw.getTop() + views
				.get("rdbtext").vw.getHeight())));

		views.get("btnhsv").vw.setTop(((int) (views.get("rdbtext").vw.getTop() + views
				.get("rdbtext").vw.getHeight())));

		// lblsample sits 5*scale below cbxhidepbar.
		views.get("lblsample").vw
				.setTop(((int) ((views.get("cbxhidepbar").vw.getTop() + views
						.get("cbxhidepbar").vw.getHeight()) + (5d * scale))));

		views.get("lblchartcolors").vw.setTop(((int) (views.get("btnpick").vw
				.getTop() + views.get("btnpick").vw.getHeight())));

		views.get("rdbgbk").vw.setLeft(((int) (2d * scale)));

		// The chart radio buttons form two rows below lblchartcolors: rdbgbk then rdbgbar, and
		// under them rdbaxis then rdbshunt, each row starting 2*scale from the left.
		views.get("rdbgbk").vw
				.setTop(((int) (views.get("lblchartcolors").vw.getTop() + views
						.get("lblchartcolors").vw.getHeight())));

		views.get("rdbgbar").vw.setLeft(((int) (views.get("rdbgbk").vw.getLeft() + views
				.get("rdbgbk").vw.getWidth())));

		views.get("rdbgbar").vw.setTop(views.get("rdbgbk").vw.getTop());

		views.get("rdbaxis").vw.setLeft(((int) (2d * scale)));

		views.get("rdbaxis").vw.setTop(((int) (views.get("rdbgbk").vw.getTop() + views
				.get("rdbgbk").vw.getHeight())));

		views.get("rdbshunt").vw.setLeft(((int) (views.get("rdbaxis").vw
				.getLeft() + views.get("rdbaxis").vw.getWidth())));

		views.get("rdbshunt").vw.setTop(views.get("rdbaxis").vw.getTop());

		// rdb65 is the anchor for this chain, and its own position is not set in this method.
		views.get("rdb75").vw.setTop(views.get("rdb65").vw.getTop());

		// Each following radio button starts 5*scale before the previous one ends, so neighbours
		// overlap. For example, with scale 2, if rdb65 is at left 10 and 100 wide, rdb75 starts at
		// 100.
		views.get("rdb75").vw.setLeft(((int) ((views.get("rdb65").vw.getLeft() + views
				.get("rdb65").vw.getWidth()) - (5d * scale))));

		views.get("rdb86").vw.setTop(views.get("rdb75").vw.getTop());

		views.get("rdb86").vw.setLeft(((int) ((views.get("rdb75").vw.getLeft() + views
				.get("rdb75").vw.getWidth()) - (5d * scale))));

		views.get("rdb95").vw.setTop(views.get("rdb86").vw.getTop());

		views.get("rdb95").vw.setLeft(((int) ((views.get("rdb86").vw.getLeft() + views
				.get("rdb86").vw.getWidth()) - (5d * scale))));

		views.get("rdb105").vw.setTop(views.get("rdb95").vw.getTop());

		views.get("rdb105").vw.setLeft(((int) ((views.get("rdb95").vw.getLeft() + views
				.get("rdb95").vw.getWidth()) - (5d * scale))));

		views.get("rdbmax").vw.setTop(views.get("rdb105").vw.getTop());

		views.get("rdbmax").vw.setLeft(((int) ((views.get("rdb105").vw
				.getLeft() + views.get("rdb105").vw.getWidth()) - (5d * scale))));

		// lbltptitle sits directly above rdb65. The lblc labels share a row whose top is 10*scale
		// above rdb65's bottom.
		views.get("lbltptitle").vw.setTop(((int) (views.get("rdb65").vw
				.getTop() - views.get("lbltptitle").vw.getHeight())));

		views.get("lblc65").vw.setTop(((int) ((views.get("rdb65").vw.getTop() + views
				.get("rdb65").vw.getHeight()) - (10d * scale))));

		views.get("lblc75").vw.setTop(views.get("lblc65").vw.getTop());

		// Each lblc label starts where the previous one ends, with no overlap, unlike the radio
		// buttons above, so the labels and buttons can drift out of column alignment.
		views.get("lblc75").vw
				.setLeft(((int) (views.get("lblc65").vw.getLeft() + views
						.get("lblc65").vw.getWidth())));

		views.get("lblc86").vw.setTop(views.get("lblc75").vw.getTop());

		views.get("lblc86").vw
				.setLeft(((int) (views.get("lblc75").vw.getLeft() + views
						.get("lblc75").vw.getWidth())));

		views.get("lblc95").vw.setTop(views.get("lblc86").vw.getTop());

		views.get("lblc95").vw
				.setLeft(((int) (views.get("lblc86").vw.getLeft() + views
						.get("lblc86").vw.getWidth())));

		views.get("lblc105").vw.setTop(views.get("lblc95").vw.getTop());

		views.get("lblc105").vw
				.setLeft(((int) (views.get("lblc95").vw.getLeft() + views
						.get("lblc95").vw.getWidth())));

		views.get("lblcmax").vw.setTop(views.get("lblc105").vw.getTop());

		views.get("lblcmax").vw
				.setLeft(((int) (views.get("lblc105").vw.getLeft() + views
						.get("lblc105").vw.getWidth())));

		// Centres btntreset under lblc86, so lblc86's left must be set first. cbxhvin and cbxnight
		// then share a top 4*scale above btntreset's bottom.
		views.get("btntreset").vw
				.setLeft(((int) ((views.get("lblc86").vw.getLeft() + (views
						.get("lblc86").vw.getWidth() / 2)) - (views
						.get("btntreset").vw.getWidth() / 2))));

		views.get("cbxhvin").vw.setTop(((int) ((views.get("btntreset").vw
				.getTop() + views.get("btntreset").vw.getHeight()) - (4d * scale))));

		views.get("cbxnight").vw.setTop(((int) ((views.get("btntreset").vw
				.getTop() + views.get("btntreset").vw.getHeight()) - (4d * scale))));

		// pnlstatus gets 70*scale here. LS_320x480_1 sets it to 115*scale for its own case.
		views.get("pnlstatus").vw.setTop(((int) ((views.get("pnlscreen").vw
				.getTop() + views.get("pnlscreen").vw.getHeight()) + 1d * scale)));

		views.get("pnlstatus").vw.setWidth(((int) (1d * width)));

		views.get("pnlstatus").vw.setHeight(((int) (70d * scale)));

		// The last link of the chain. pnldebug's top depends on every panel height above it.
		views.get("pnldebug").vw.setTop(((int) ((views.get("pnlstatus").vw
				.getTop() + views.get("pnlstatus").vw.getHeight()) + 1d * scale)));

		views.get("pnldebug").vw.setWidth(((int) (1d * width)));

		views.get("pnldebug").vw.setHeight(((int) (170d * scale)));

		// Places btnbeta's bottom 10*scale above pnldebug's height, measured from pnldebug's
		// height rather than its top.
		views.get("btnbeta").vw.setTop(((int) ((views.get("pnldebug").vw
				.getHeight() - (10d * scale)) - views.get("btnbeta").vw
				.getHeight())));

	}

}
