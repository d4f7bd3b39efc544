/*
 * Handles the confirm button of the delete dialog. It closes the dialog first, then asks the
 * adapter to delete the parent listener's topic by id on the server.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
    final DeleteTopicClickListener parentListener;
    final Dialog dialog;

    ConfirmDeleteListener(DeleteTopicClickListener parentListener, Dialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parentListener.adapter.deleteTopic(parentListener.topic.getTopic_id());
    }
}
