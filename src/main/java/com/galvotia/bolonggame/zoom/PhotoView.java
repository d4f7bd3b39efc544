package com.galvotia.bolonggame.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture fitted to the view and lets the user zoom it (pinch or
 * double tap, up to four times) and drag it while zoomed.
 */
public class PhotoView extends ImageView {
	private static final float MAX_ZOOM = 4f;
	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private float fitScale = 1f;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		PhotoGestures gestures = new PhotoGestures(this);
		scaleDetector = new ScaleGestureDetector(context, gestures);
		gestureDetector = new GestureDetector(context, gestures);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	/** Scales the picture to fit the view and centres it. */
	private void fit() {
		Drawable d = getDrawable();
		if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		fitScale = currentScale();
		setImageMatrix(matrix);
	}

	float currentScale() {
		float[] values = new float[9];
		matrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	boolean isZoomed() {
		return currentScale() > fitScale * 1.01f;
	}

	/** Zooms by factor around (x, y), kept between the fitted size and MAX_ZOOM times it. */
	void zoom(float factor, float x, float y) {
		float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, currentScale() * factor));
		factor = target / currentScale();
		matrix.postScale(factor, factor, x, y);
		settle();
	}

	/** Double tap: back to the fitted size when zoomed, else twice the fitted size. */
	void toggleZoom(float x, float y) {
		zoom(isZoomed() ? fitScale / currentScale() : 2f * fitScale / currentScale(), x, y);
	}

	void pan(float dx, float dy) {
		matrix.postTranslate(dx, dy);
		settle();
	}

	/** Keeps the picture centred where it is smaller than the view and its edges outside otherwise. */
	private void settle() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(r);
		float dx = shift(r.left, r.right, getWidth());
		float dy = shift(r.top, r.bottom, getHeight());
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}

	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			return (size - (end - start)) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		return end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// While zoomed the drag belongs to the picture, not to a pager around it.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
		}
		return true;
	}
}
