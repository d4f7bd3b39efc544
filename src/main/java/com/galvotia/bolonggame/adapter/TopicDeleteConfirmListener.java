/*
 * Runs when the confirm button of the delete prompt is clicked. It closes the dialog first, then
 * asks the adapter that owns the prompting listener to delete that listener's topic by its id.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;

class TopicDeleteConfirmListener implements View.OnClickListener {

    final TopicDeleteListener parent;
    final Dialog dialog;

    TopicDeleteConfirmListener(TopicDeleteListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        parent.owner.deleteTopic(parent.topic.getTopic_id());
    }
}
