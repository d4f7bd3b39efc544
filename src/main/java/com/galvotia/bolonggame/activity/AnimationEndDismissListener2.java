/*
 * Animation listener that closes the photo wall's popupWindow once the animation it is attached to
 * ends, so that animation plays out before the window disappears; start and repeat events are
 * ignored.
 */
package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

class AnimationEndDismissListener2 implements android.view.animation.Animation.AnimationListener {
    final PhotoWallActivity activity;

    AnimationEndDismissListener2(PhotoWallActivity activity1) {
        this.activity = activity1;
    }

    public void onAnimationEnd(Animation animation) {
        this.activity.popupWindow.dismiss();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
