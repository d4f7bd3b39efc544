package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.galvotia.bolonggame.utils.FileBitmapLoader;
import com.galvotia.bolonggame.zoom.PhotoView;

/**
 * Crops the first picture of the upload queue to a square: the user zooms and moves the picture
 * under a square frame, and clip returns what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
	private final PhotoView imageView;
	private final int padding;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = (int) (20 * getResources().getDisplayMetrics().density);
		imageView = new PhotoView(context);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new ClipBorderView(context, padding),
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		if (!FileBitmapLoader.loadQueue.isEmpty()) {
			imageView.setImageBitmap(FileBitmapLoader.loadQueue.get(0).getBitmap());
		}
	}

	/** The part of the picture inside the frame, or null when there is no picture. */
	public Bitmap clip() {
		if (imageView.getDrawable() == null || getWidth() <= 2 * padding) {
			return null;
		}
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(whole));
		int size = Math.min(getWidth() - 2 * padding, getHeight());
		return Bitmap.createBitmap(whole, (getWidth() - size) / 2, (getHeight() - size) / 2, size, size);
	}
}
