package com.galvotia.bolonggame.activity;

import android.view.View;

/** The preview's back button goes where the back key does. */
class GalleryBackListener implements View.OnClickListener {
    final GalleryActivity activity;

    GalleryBackListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
