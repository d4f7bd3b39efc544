/*
 * Click listener for the tip dialog that ChangePwdResponseHandler shows when a password change is
 * refused. A tap dismisses the dialog; the handler reference is stored but not read here.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ChangePwdResponseHandler handler;
    final Dialog dialog;

    DismissDialogClickListener(ChangePwdResponseHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
