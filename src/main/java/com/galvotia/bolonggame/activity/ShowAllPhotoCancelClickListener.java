package com.galvotia.bolonggame.activity;

import android.view.View;

import com.galvotia.bolonggame.utils.AlbumImage;
import com.galvotia.bolonggame.utils.FileBitmapLoader;

/** Drops the pictures picked in this folder and closes it. */
class ShowAllPhotoCancelClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    ShowAllPhotoCancelClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (AlbumImage image : AlbumActivity.selectedImages) {
            FileBitmapLoader.loadQueue.remove(image);
        }
        AlbumActivity.selectedImages.clear();
        activity.finish();
        activity.overridePendingTransition(2131034160, 2131034161);
    }
}
