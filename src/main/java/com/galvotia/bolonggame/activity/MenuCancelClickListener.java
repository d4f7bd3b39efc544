package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

/** The share menu's cancel button slides it out. */
class MenuCancelClickListener implements View.OnClickListener {
    final NetGameActivity activity;
    final Animation animation;

    MenuCancelClickListener(NetGameActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        activity.startMenuAnimation(animation);
    }
}
