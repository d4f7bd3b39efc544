/*
 * Closes only the dialog handed in at construction. The InfoSetActivity reference is held, but no
 * settings change on click.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    DismissDialogClickListener2(InfoSetActivity activity, Dialog dialog) {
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
