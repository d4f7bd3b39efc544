/*
 * Opens a yes/no dialog asking whether to delete the bound topic. Its confirm button is wired to
 * ConfirmDeleteListener, which carries the deletion on.
 */
package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.widget.GetWidget;

class DeleteTopicClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;

    DeleteTopicClickListener(TopicListAdapter adapter, Topic.DataEntity.TopicListEntity topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = GetWidget.CanChoose(adapter.feelingActivity, "是否删除这条话题？");
        // Showing is skipped while the activity is finishing. The confirm button is still looked
        // up, relabelled and wired on that dialog either way.
        if (!adapter.feelingActivity.isFinishing()) {
            dialog.show();
        }
        TextView confirm = (TextView) dialog.findViewById(R.id.dialog_btn_sure);
        confirm.setText("确定");
        confirm.setOnClickListener(new ConfirmDeleteListener(this, dialog));
    }
}
