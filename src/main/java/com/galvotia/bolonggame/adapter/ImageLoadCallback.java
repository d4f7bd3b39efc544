/*
 * Receives bitmaps loaded for AlbumFolderAdapter and applies one to its ImageView only if the
 * string in args[0] equals the view's current tag. This stops a recycled view from getting an
 * image meant for an earlier row. A tag mismatch and a null view or bitmap are only logged.
 */
package com.galvotia.bolonggame.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.galvotia.bolonggame.utils.ImageDisplayer;

class ImageLoadCallback implements ImageDisplayer {

    final AlbumFolderAdapter adapter;

    ImageLoadCallback(final AlbumFolderAdapter adapter) {
    this.adapter = adapter;
    }

    @Override
    public void display(final ImageView imageView, final Bitmap bitmap, Object... args) {
        if (imageView != null && bitmap != null) {
            // args must contain at least one element, and it must be a String key.
            final String tag = (String) args[0];
            if (tag == null || !tag.equals((String) imageView.getTag())) {
                Log.e(this.adapter.tag, "callback, bmp not match");
                return;
            }
            imageView.setImageBitmap(bitmap);
            return;
        }
        Log.e(this.adapter.tag, "callback, bmp null");
    }
}
