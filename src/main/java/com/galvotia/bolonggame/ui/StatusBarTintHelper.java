package com.galvotia.bolonggame.ui;

import android.app.Activity;

/**
 * The status bar tint of SystemBarTintManager under the names the fragment screens use.
 */
public class StatusBarTintHelper extends SystemBarTintManager {

	public StatusBarTintHelper(Activity activity) {
		super(activity);
	}

	public void setTintEnabled(boolean enabled) {
		setStatusBarVisible(enabled);
	}

	public void setTintResource(int resId) {
		setStatusBarResource(resId);
	}
}
