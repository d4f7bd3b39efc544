/*
 * Clears the album selection shared through the static AlbumActivity.selectedImages. Each selected
 * image is removed from FileBitmapLoader.loadQueue first, and the list is emptied afterward.
 * ImageFileActivity then decides where to go next.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;

class ClearSelectionClickListener implements View.OnClickListener {
    ClearSelectionClickListener(ImageFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (java.util.Iterator iterator = AlbumActivity.selectedImages.iterator(); iterator.hasNext(); )
            FileBitmapLoader.loadQueue.remove((AlbumImage) iterator.next());

        AlbumActivity.selectedImages.clear();
        activity.routeAfterSelection();
    }

    final ImageFileActivity activity;
}
