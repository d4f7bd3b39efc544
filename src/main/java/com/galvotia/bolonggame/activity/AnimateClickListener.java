/*
 * Click listener that routes every click through GameOverActivity.startAnimationThrottled with the
 * animation it was built with.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimateClickListener implements View.OnClickListener {
    AnimateClickListener(GameOverActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onClick(View view) {
        activity.startAnimationThrottled(animation);
    }

    final GameOverActivity activity;
    final Animation animation;
}
