package com.galvotia.bolonggame.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Callback of BitmapCache.loadImage: shows a loaded bitmap; params[0] is the source path.
 */
public interface ImageDisplayer {

    void display(ImageView imageView, Bitmap bitmap, Object... params);
}
