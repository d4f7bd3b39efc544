/*
 * Click handler for a dialog shown by ActiveInfoActivity: it dismisses the dialog first, then
 * finishes the activity and plays the close_in/close_out transition.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.app.Dialog;
import android.view.View;

class ActiveInfoCloseClickListener implements View.OnClickListener {
    final ActiveInfoActivity activity;
    final Dialog dialog;
    ActiveInfoCloseClickListener(ActiveInfoActivity activity, Dialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onClick(View v) { dialog.dismiss(); activity.finish(); activity.overridePendingTransition(R.anim.close_in, R.anim.close_out); }
}
