package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the clear-cache question without clearing.
 */
class ClearCacheCancelListener implements View.OnClickListener {
	final SettingActivity activity;
	final Dialog dialog;

	ClearCacheCancelListener(SettingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
