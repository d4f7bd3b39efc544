package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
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
        activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
    }
}
