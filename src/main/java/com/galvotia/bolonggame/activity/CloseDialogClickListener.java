/*
 * Dismisses InfoSetActivity's deleteDialog, read at click time, so the dialog must exist before
 * this listener fires.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;

class CloseDialogClickListener implements View.OnClickListener {
    CloseDialogClickListener(InfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteDialog.dismiss();
    }

    final InfoSetActivity activity;
}
