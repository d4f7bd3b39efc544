package com.galvotia.bolonggame.activity;

import android.view.View;

/**
 * Opens the share pop-up of the activity page.
 */
class ShareClickListener implements View.OnClickListener {
    private final ActivityPageContentActivity activity;

    ShareClickListener(ActivityPageContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSharePopup();
    }
}
