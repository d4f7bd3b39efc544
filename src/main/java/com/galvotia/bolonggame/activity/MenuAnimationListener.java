package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

/** When the share menu has slid out, its pop-up closes. */
class MenuAnimationListener implements Animation.AnimationListener {
    final NetGameActivity activity;

    MenuAnimationListener(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.pwShareMenu.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
