/*
 * Click listener that dismisses the given dialog; ConstellationDetailHandler attaches it to the
 * confirm button of its load-failure dialog.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
	
	final ConstellationDetailHandler parentHandler;
	final Dialog dialog;

	DismissDialogListener(final ConstellationDetailHandler parentHandler,final Dialog dialog){
		this.parentHandler = parentHandler;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
