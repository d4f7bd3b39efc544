/*
 * Animation listener that dismisses PersonFileActivity's popup window once the animation ends. The
 * start and repeat callbacks do nothing.
 */
package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

class PersonFileAnimationEndListener implements Animation.AnimationListener {
    final PersonFileActivity activity;
    PersonFileAnimationEndListener(PersonFileActivity a) { this.activity = a; }
    @Override public void onAnimationEnd(Animation a) { activity.popupWindow.dismiss(); }
    @Override public void onAnimationRepeat(Animation a) {}
    @Override public void onAnimationStart(Animation a) {}
}
