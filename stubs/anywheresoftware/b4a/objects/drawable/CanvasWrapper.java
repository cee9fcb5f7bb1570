// Stand-in for the B4A core runtime's Canvas: it draws on a bitmap that becomes the view's
// background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class CanvasWrapper extends AbsObjectWrapper<Canvas> {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * The view's existing background is replaced here and not drawn into the new bitmap, unlike
	 * B4A's Canvas, which copies the view's background onto the canvas when it is initialized;
	 * here drawing starts on a fully transparent bitmap.
	 */
	public void Initialize(View view) {
		int w = view.getLayoutParams() != null ? view.getLayoutParams().width : view.getWidth();
		int h = view.getLayoutParams() != null ? view.getLayoutParams().height : view.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
		setObject(new Canvas(bitmap));
	}

	public void DrawColor(int color) {
		getObject().drawColor(color);
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		getObject().drawLine(x1, y1, x2, y2, paint);
	}

	public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
		paint.setColor(color);
		paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		getObject().drawRect(rect, paint);
	}

	public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align) {
		DrawTextRotated(ba, text, x, y, typeface, textSize, color, align, 0);
	}

	/** Text size is in scaled points; the text turns by the angle (degrees) around (x, y). */
	public void DrawTextRotated(BA ba, String text, float x, float y, Typeface typeface, float textSize, int color, Paint.Align align, float degree) {
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize * Common.Density);
		paint.setTextAlign(align);
		Canvas c = getObject();
		c.save();
		c.rotate(degree, x, y);
		c.drawText(text, x, y, paint);
		c.restore();
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}

		public int getLeft() {
			return getObject().left;
		}

		public void setLeft(int v) {
			getObject().left = v;
		}

		public int getTop() {
			return getObject().top;
		}

		public void setTop(int v) {
			getObject().top = v;
		}

		public int getRight() {
			return getObject().right;
		}

		public void setRight(int v) {
			getObject().right = v;
		}

		public int getBottom() {
			return getObject().bottom;
		}

		public void setBottom(int v) {
			getObject().bottom = v;
		}
	}
}
