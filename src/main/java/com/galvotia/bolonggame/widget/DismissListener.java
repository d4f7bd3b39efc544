package com.galvotia.bolonggame.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog.
 */
class DismissListener implements View.OnClickListener {
	private final Dialog dialog;

	DismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
