package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of the detail screen's delete dialog.
 */
class DeleteConfirmClickListener implements View.OnClickListener {
    final CommunityDetailActivity activity;
    final Dialog dialog;

    DeleteConfirmClickListener(CommunityDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.deleteTopic();
    }
}
