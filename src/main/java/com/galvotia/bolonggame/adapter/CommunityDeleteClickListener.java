package com.galvotia.bolonggame.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.widget.GetWidget;

/**
 * Asks before a CommunityAdapter row's own topic is deleted.
 */
class CommunityDeleteClickListener implements View.OnClickListener {
    final CommunityAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;

    CommunityDeleteClickListener(CommunityAdapter adapter, Topic.DataEntity.TopicListEntity topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = GetWidget.CanChoose(adapter.activity, "是否删除这条话题？");
        if (!adapter.activity.isFinishing()) {
            dialog.show();
        }
        TextView confirm = (TextView) dialog.findViewById(R.id.dialog_btn_sure);
        confirm.setText("确定");
        confirm.setOnClickListener(new CommunityDeleteConfirmListener(this, dialog));
    }
}
