package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;

/**
 * The confirm button of CommunityDeleteClickListener's dialog.
 */
class CommunityDeleteConfirmListener implements View.OnClickListener {
    final CommunityDeleteClickListener parent;
    final Dialog dialog;

    CommunityDeleteConfirmListener(CommunityDeleteClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.adapter.deleteTopic(parent.topic.getTopic_id());
    }
}
