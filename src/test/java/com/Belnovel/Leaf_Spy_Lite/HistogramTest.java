/*
 * Reads the pixels of the bitmap that main sets as the background of its histogram panel, at xhdpi
 * and with native graphics so that drawing is real. Demo mode gives 96 bars in the bar colour and
 * green in the band under the axis captions. A reply whose two cells differ by 4035 − 3584 = 451
 * mV turns that band red instead.
 */
package com.Belnovel.Leaf_Spy_Lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class HistogramTest {
	private static Bitmap histogram(main a) {
		return ((BitmapDrawable) a._pnl_histogram.getObject().getBackground()).getBitmap();
	}

	/** Whether the band of XAxis2, under the axis captions, holds a pixel of the colour. */
	private static boolean xAxis2Has(Bitmap b, int color) {
		// The plot's origin lies 60 dip above the bottom, and the band spans 38 to 53 dip below
		// it. At xhdpi (density 2) that is 76 to 105 px under the origin.
		int originY = b.getHeight() - Common.DipToCurrent(60);
		for (int y = originY + Common.DipToCurrent(38); y < originY + Common.DipToCurrent(53); y++)
			for (int x = 0; x < b.getWidth(); x++)
				if (b.getPixel(x, y) == color)
					return true;
		return false;
	}

	@Test
	public void demoCellsDrawnAsBarsWithSpreadInGreen() throws Exception {
		main a = AppHost.start(true).get();
		Bitmap b = histogram(a);
		int bar = Color.rgb(30, 90, 200);
		// Three pixels above the origin, each run of bar colour that follows another colour counts
		// as one bar.
		int row = b.getHeight() - Common.DipToCurrent(60) - 3;
		int bars = 0;
		for (int x = 1; x < b.getWidth(); x++)
			if (b.getPixel(x, row) == bar && b.getPixel(x - 1, row) != bar)
				bars++;
		assertEquals(96, bars);
		// the top gridline runs 30 dip down, under the title
		int top = 0;
		while (b.getPixel(Common.DipToCurrent(60), top) != Color.BLACK)
			top++;
		// At xhdpi, 30 dip is 60 px, so the first black pixel is row 59.
		assertEquals(Common.DipToCurrent(30) - 1, top);
		assertTrue(xAxis2Has(b, Color.rgb(47, 169, 67)));
		assertFalse(xAxis2Has(b, Color.RED));
	}

	@Test
	public void cellFarOffShowsSpreadInRed() throws Exception {
		main a = AppHost.start(true).get();
		// The reply buffer is emptied, so the single frame below makes up the whole reply.
		scanner._reply.Initialize();
		// one frame: 61 02, then cell 1 at 0x0E00 = 3584 mV and cell 2 at 0x0FC3 = 4035 mV
		scanner._astreamt_newtext("7BB10C661020E000FC3");
		// The prompt ends the reply, and the scanner decodes it and redraws.
		scanner._astreamt_newtext(">");
		AppHost.runServices();
		assertTrue(xAxis2Has(histogram(a), Color.RED));
		assertFalse(xAxis2Has(histogram(a), Color.rgb(47, 169, 67)));
	}
}
