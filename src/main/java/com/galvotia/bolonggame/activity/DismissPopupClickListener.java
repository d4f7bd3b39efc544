/*
 * Cancel action that closes the photo-wall popup and clears the popup layout's animation, so the
 * next opening starts a fresh animation.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener {
    final PhotoWallActivity activity;

    DismissPopupClickListener(PhotoWallActivity activity1) {
        this.activity = activity1;
    }

    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupLayout.clearAnimation();
    }
}
