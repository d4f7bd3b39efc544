package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

/** A tap beside the share menu slides it out. */
class MenuCloseClickListener implements View.OnClickListener {
    final NetGameActivity activity;
    final Animation animation;

    MenuCloseClickListener(NetGameActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startMenuAnimation(animation);
    }
}
