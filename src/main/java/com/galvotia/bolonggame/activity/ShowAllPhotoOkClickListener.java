package com.galvotia.bolonggame.activity;

import android.view.View;

/** Ends picking in a folder: the queued pictures go back to the screen that asked. */
class ShowAllPhotoOkClickListener implements View.OnClickListener {
    final ShowAllPhotoActivity activity;

    ShowAllPhotoOkClickListener(ShowAllPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlbumActivity.selectedImages.clear();
        activity.returnToPrevious();
    }
}
