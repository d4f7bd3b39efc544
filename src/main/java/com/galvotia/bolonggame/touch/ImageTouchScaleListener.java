/*
 * Gives an ImageView a press effect. The constructor precomputes a matrix that fits the drawable
 * to the view and a slightly smaller, centered one, and the touch listener swaps between them on
 * press and release.
 */
package com.galvotia.bolonggame.touch;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageTouchScaleListener implements View.OnTouchListener {
	private Matrix pressedMatrix = new Matrix();

	private Matrix normalMatrix;
	public ImageTouchScaleListener(ImageView imgv) {
		pressedMatrix.set(imgv.getImageMatrix());
		normalMatrix = new Matrix();
		normalMatrix.set(imgv.getImageMatrix());
		int ivHeight = imgv.getLayoutParams().height;
		int ivWidth=imgv.getLayoutParams().width;
		Drawable d = imgv.getDrawable();
		int drawableHeight = d.getMinimumHeight();
		int drawableWidth=d.getMinimumWidth();
		// Scales are the layout-params size divided by the drawable's minimum size, so the view
		// needs fixed pixel dimensions and a drawable set before construction. For example, a
		// width of 200 over 100 gives 2.0.
		float yScale = (float) ivHeight / (float) drawableHeight;
		float xScale=(float)ivWidth/(float)drawableWidth;
		normalMatrix.postScale(xScale,yScale);		
		// The pressed scale is 0.1 lower, for example 1.9, and the translate centers the smaller
		// image: (200 - 100 * 1.9) / 2 = 5 pixels on each side.
		float yScale_press=(float) ivHeight / (float) drawableHeight-0.1f;
		float xScale_press=(float)ivWidth/(float)drawableWidth-0.1f;
		// 按下时略微缩小并居中
		pressedMatrix.postScale(xScale_press, yScale_press);
		pressedMatrix.postTranslate((ivWidth - drawableWidth * xScale_press) / 2,
				(ivHeight - drawableHeight * yScale_press) / 2);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) { 
		if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			((ImageView) v).setImageMatrix(normalMatrix);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView) v).setImageMatrix(pressedMatrix);
		}   
		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}

}
