package com.galvotia.bolonggame.menudrawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Drops the view's hardware layer when its slide ends.
 */
class LayerReset extends AnimatorListenerAdapter {
	private final View view;

	LayerReset(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setLayerType(View.LAYER_TYPE_NONE, null);
	}
}
