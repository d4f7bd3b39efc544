/*
 * Inline text span that draws the current frame of a GifDrawable and starts a FrameTicker to
 * advance it. Measuring and drawing both use whichever frame the ticker last selected.
 */
package com.galvotia.bolonggame.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class EmojiSpan extends DynamicDrawableSpan {

	/**
	 * The drawable must be a GifDrawable, because getDrawable casts it. new Handler() binds to the
	 * calling thread's Looper, so this must run on a thread that has one.
	 */
	public EmojiSpan(Drawable drawable) {
		this.drawable = drawable;
		final Handler handler = new Handler();
		handler.post(new FrameTicker(this, handler));
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();
		int transY = 0;
		// Aligns the frame's bottom with the line bottom: with bottom 60 and a frame bottom of 40,
		// transY is 20. ALIGN_BASELINE then raises it by the font descent.
		transY = bottom - b.getBounds().bottom;
		if (mVerticalAlignment == ALIGN_BASELINE) {
			transY -= paint.getFontMetricsInt().descent;
		}
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public Drawable getDrawable() {
		GifDrawable glist = (GifDrawable) drawable;
		return glist.getCurrentFrame();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();

		if (fm != null) {
			fm.ascent = -rect.bottom;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}
		return rect.right;
	}

	Drawable drawable;
}
