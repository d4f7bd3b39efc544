/*
 * Click handler that empties the shared AlbumActivity.selectedImages list and then calls
 * finishSelection on the album activity. FileBitmapLoader.loadQueue is left untouched.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

/**
 * 清除选择
 *
 *
 */
class ClearSelectClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    public ClearSelectClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.selectedImages.clear();
        activity.finishSelection();
    }
}
