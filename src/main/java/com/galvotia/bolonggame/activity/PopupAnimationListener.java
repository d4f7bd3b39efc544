package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

/** The avatar menu closes once its closing animation has played. */
class PopupAnimationListener implements Animation.AnimationListener {
    final RegisterFinish activity;

    PopupAnimationListener(RegisterFinish activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
