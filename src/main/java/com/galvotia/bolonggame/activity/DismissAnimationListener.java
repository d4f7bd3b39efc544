/*
 * Dismisses GameOverActivity's popup window once the animation ends. Start and repeat events do
 * nothing, so the popup stays open while the animation runs.
 */
package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {
    DismissAnimationListener(GameOverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    final GameOverActivity activity;
}
