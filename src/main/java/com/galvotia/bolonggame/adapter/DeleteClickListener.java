package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.widget.GetWidget;

class DeleteClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;

    DeleteClickListener(TopicAdapter topicAdapter, Topic.DataEntity.TopicListEntity topicListEntity) {
        this.adapter = topicAdapter;
        this.topic = topicListEntity;
    }

    public void onClick(View v) {
        // The dialog is still configured below when the activity is finishing, but it is not
        // shown.
        final Dialog dialog = GetWidget.CanChoose(this.adapter.activity, "是否删除这条话题？");
        if (!this.adapter.activity.isFinishing()) {
            dialog.show();
        }
        // Relabels the dialog's delete view. Confirming is handled by ConfirmDeleteClickListener.
        TextView delete = (TextView) dialog.findViewById(R.id.dialog_btn_sure);
        delete.setText("确定");
        delete.setOnClickListener(new ConfirmDeleteClickListener(this, dialog));
    }
}
