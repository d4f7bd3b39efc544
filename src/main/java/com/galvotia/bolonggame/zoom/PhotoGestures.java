package com.galvotia.bolonggame.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns pinches, drags and double taps into zooming and panning of a PhotoView.
 */
class PhotoGestures extends GestureDetector.SimpleOnGestureListener
		implements ScaleGestureDetector.OnScaleGestureListener {
	private final PhotoView view;

	PhotoGestures(PhotoView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		if (view.isZoomed()) {
			view.pan(-distanceX, -distanceY);
		}
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		view.toggleZoom(e.getX(), e.getY());
		return true;
	}
}
