package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The square frame of a ClipImageLayout: the picture outside it is dimmed.
 */
class ClipBorderView extends View {
	private final Paint paint = new Paint();
	private final int padding;

	ClipBorderView(Context context, int padding) {
		super(context);
		this.padding = padding;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int size = Math.min(w - 2 * padding, h);
		int left = (w - size) / 2;
		int top = (h - size) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xAA000000);
		canvas.drawRect(0, 0, w, top, paint);
		canvas.drawRect(0, top + size, w, h, paint);
		canvas.drawRect(0, top, left, top + size, paint);
		canvas.drawRect(left + size, top, w, top + size, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(0xFFFFFFFF);
		canvas.drawRect(left, top, left + size, top + size, paint);
	}
}
