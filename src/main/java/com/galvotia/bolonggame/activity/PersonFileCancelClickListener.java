/*
 * Cancel button of a PersonFileActivity dialog: it dismisses the dialog, sets result code 0 before
 * finishing the activity so the caller receives it, then plays the close transition.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import android.app.Dialog;
import android.view.View;

class PersonFileCancelClickListener implements View.OnClickListener {
    final PersonFileActivity activity;
    final Dialog dialog;
    PersonFileCancelClickListener(PersonFileActivity a, Dialog d) { this.activity = a; this.dialog = d; }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.setResult(0);
        activity.finish();
        activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
    }
}
