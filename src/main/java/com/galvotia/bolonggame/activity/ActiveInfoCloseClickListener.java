package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog and the activity together, then plays the closing transition.
 */
class ActiveInfoCloseClickListener implements View.OnClickListener {
    final ActiveInfoActivity activity;
    final Dialog dialog;
    ActiveInfoCloseClickListener(ActiveInfoActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onClick(View v) { dialog.dismiss(); activity.finish(); activity.overridePendingTransition(2131034160, 2131034161); }
}
