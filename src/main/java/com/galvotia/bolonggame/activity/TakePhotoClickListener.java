/*
 * Add-cell action that starts the camera through the activity's openCamera, then closes the popup
 * and clears its animation for the next opening.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class TakePhotoClickListener implements android.view.View.OnClickListener {
    final PhotoItemClickListener listener;

    TakePhotoClickListener(PhotoItemClickListener listener) {
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.activity.openCamera();
        listener.activity.popupWindow.dismiss();
        listener.activity.popupLayout.clearAnimation();
    }
}
