/*
 * On each click, closes GameOverActivity's popup window, stops its layout animation and then shows
 * the save dialog, in that order.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class DismissAndResetListener implements View.OnClickListener {
    DismissAndResetListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.animatedLayout.clearAnimation();
        activity.showSaveDialog();
    }

    final GameOverActivity activity;
}
