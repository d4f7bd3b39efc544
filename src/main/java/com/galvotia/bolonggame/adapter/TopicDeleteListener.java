/*
 * Asks for confirmation before deleting a topic. It builds a yes/no dialog and shows it unless the
 * activity is finishing. It then relabels the confirm button and wires that button to a
 * TopicDeleteConfirmListener that carries this topic.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.widget.GetWidget;

class TopicDeleteListener implements View.OnClickListener {

    final CommunityTopicAdapter owner;
    final Topic.DataEntity.TopicListEntity topic;

    TopicDeleteListener(CommunityTopicAdapter owner, Topic.DataEntity.TopicListEntity topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Dialog canChoose = GetWidget.CanChoose(owner.activity, "是否删除这条话题？");
        // Showing a dialog on a finishing activity is skipped, but the button below is still wired
        // on the unshown dialog.
        if (!owner.activity.isFinishing()) {
            canChoose.show();
        }
        TextView confirm = (TextView) canChoose.findViewById(R.id.dialog_btn_sure);
        confirm.setText("确定");
        confirm.setOnClickListener(new TopicDeleteConfirmListener(this, canChoose));
    }
}
