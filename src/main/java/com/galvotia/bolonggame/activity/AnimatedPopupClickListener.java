/*
 * Click handler that hands one preloaded Animation to PhotoWallActivity.startAnimationThrottled,
 * so the activity decides whether and when that animation actually runs.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimatedPopupClickListener implements android.view.View.OnClickListener {
    final Animation animation;
    final PhotoWallActivity activity;

    AnimatedPopupClickListener(PhotoWallActivity activity1, Animation animation1) {
        this.animation = animation1;
        this.activity = activity1;
    }

    public void onClick(View view) {
        activity.startAnimationThrottled(animation);
    }
}
