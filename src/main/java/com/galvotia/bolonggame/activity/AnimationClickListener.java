/*
 * Click handler that starts a popup animation on the edit-profile activity, using the Animation
 * given at construction, so one listener always plays the same animation.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.view.animation.Animation;

class AnimationClickListener implements View.OnClickListener {
	final EditPersonalDataActivity activity;
	final Animation animation;
	AnimationClickListener(final EditPersonalDataActivity activity, final Animation animation){
		this.activity = activity;
		this.animation = animation;
	}
	@Override
	public void onClick(View v) {
		activity.startPopupAnimation(animation);
	}
}
