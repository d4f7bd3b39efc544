package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

/** A tap beside the avatar menu closes it (after its animation, see PopupAnimationListener). */
class PopupLayoutClickListener implements View.OnClickListener {
    final RegisterFinish activity;
    final Animation animation;

    PopupLayoutClickListener(RegisterFinish activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.popupLayout.startAnimation(animation);
    }
}
