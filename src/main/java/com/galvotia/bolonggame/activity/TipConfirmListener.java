package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/** "保存帐户信息？" answered yes: the edits are checked and confirmed as with the save button. */
class TipConfirmListener implements View.OnClickListener {
    final ActiveInfoActivity activity;
    final Dialog dialog;

    TipConfirmListener(ActiveInfoActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.validateInputs();
    }
}
