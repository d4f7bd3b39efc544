/*
 * On click, closes its dialog first and then has InfoSetActivity save the remark, the same order
 * ConfirmDialogClickListener uses.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

class ConfirmExitClickListener implements View.OnClickListener {
    ConfirmExitClickListener(InfoSetActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.saveRemark();
    }

    final InfoSetActivity activity;
    final Dialog dialog;
}
