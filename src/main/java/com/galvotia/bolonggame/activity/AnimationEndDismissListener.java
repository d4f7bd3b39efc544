/*
 * Dismisses the activity's photo popup once an animation finishes, so the popup stays on screen
 * while the animation plays; start and repeat events are ignored.
 */
package com.galvotia.bolonggame.activity;

import android.view.animation.Animation;

class AnimationEndDismissListener implements Animation.AnimationListener {
	final EditPersonalDataActivity activity;
	AnimationEndDismissListener(final EditPersonalDataActivity activity){
		this.activity = activity;
	}
    
	@Override
	public void onAnimationEnd(Animation animation) {
   	  activity.photoPopup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
