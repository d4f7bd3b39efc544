package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteClickListener deleteListener;
    final Dialog dialog;

    ConfirmDeleteClickListener(DeleteClickListener deleteClickListener, Dialog dialog) {
        this.deleteListener = deleteClickListener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Closes the confirmation before deleteTopic shows its loading dialog.
        this.dialog.dismiss();
        this.deleteListener.adapter.deleteTopic(this.deleteListener.topic.getTopic_id());
    }
}
