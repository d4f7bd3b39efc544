/*
 * Click listener that dismisses the dialog passed to its constructor and does nothing more, so no
 * InfoSetActivity state changes.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    CancelDialogClickListener(InfoSetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    final InfoSetActivity activity;
    final Dialog dialog;
}
