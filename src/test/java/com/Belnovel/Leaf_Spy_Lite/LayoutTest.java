/*
 * Checks where the designer scripts place views, which are found by tag in the decor view and read
 * from their AbsoluteLayout parameters, in portrait and in landscape. Both orientations keep the
 * pause button in the bottom-right corner and a gap of 5 % of the screen height between the two
 * hot labels. The setup screen is opened from the menu button.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	/** left, top, width, height of the named view, in its parent. */
	private static int[] place(Activity a, String name) {
		View v = a.getWindow().getDecorView().findViewWithTag(name);
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.getLayoutParams();
		return new int[] { lp.x, lp.y, lp.width, lp.height };
	}

	private static void assertMainScreen(main a) {
		View root = a._activity.getObject();
		int[] pause = place(a, "btnpause1");
		// The pause button is 48 px high, and its right and bottom edges meet those of the
		// activity.
		assertEquals(48, pause[3]);
		assertEquals(root.getWidth(), pause[0] + pause[2]);
		assertEquals(root.getHeight(), pause[1] + pause[3]);
		int[] top = place(a, "lblhottop");
		int[] bot = place(a, "lblhotbot");
		// Example: a top label at 100 with height 40 on a 1000 px screen puts the bottom label at
		// 140 + 50 = 190. The cast truncates any fraction.
		assertEquals((int) (top[1] + top[3] + 0.05 * root.getHeight()), bot[1]);
	}

	@Test
	public void mainScreenInPortraitAndSetupFromMenu() throws Exception {
		main a = AppHost.start(true).get();
		assertMainScreen(a);
		int[] dbg = place(a, "lbldbg");
		assertEquals(45, dbg[1]);
		assertEquals(a._activity.getObject().getWidth() / 2, dbg[2]);

		// The click starts setup, and AppHost.startedActivity gives the activity that was started.
		a.getWindow().getDecorView().findViewWithTag("btnmenu").performClick();
		setup s = AppHost.startedActivity(a, setup.class);
		int[] status = place(s, "pnlstatus");
		assertEquals(115, status[3]);
		// pnldebug begins one pixel below the 115 px status panel.
		assertEquals(status[1] + status[3] + 1, place(s, "pnldebug")[1]);
	}

	@Test
	@Config(qualifiers = "land")
	public void mainScreenInLandscape() throws Exception {
		main a = AppHost.start(true).get();
		assertMainScreen(a);
		assertEquals(25, place(a, "lbldbg")[1]);
		// LS_480x320_1 lifts lblimage1 by the height it has before LS_general resized it: still 20.
		int[] volts = place(a, "lbl12volts");
		assertEquals(volts[1] + 5 - 20, place(a, "lblimage1")[1]);
	}
}
