/*
 * On click, passes its stored Animation to PhotoWallActivity.startAnimationThrottled; it behaves
 * like AnimatedPopupClickListener, and only the Animation given at construction differs.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimatedPopupDismissClickListener implements android.view.View.OnClickListener {
    final Animation animation;
    final PhotoWallActivity activity;

    AnimatedPopupDismissClickListener(PhotoWallActivity activity1, Animation animation1) {
        this.animation = animation1;
        this.activity = activity1;
    }

    public void onClick(View view) {
        activity.startAnimationThrottled(animation);
    }
}
