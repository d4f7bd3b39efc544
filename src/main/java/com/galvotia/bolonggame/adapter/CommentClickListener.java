package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class CommentClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    CommentClickListener(TopicAdapter topicAdapter, int i) {
        this.adapter = topicAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            // The topic is read by position at click time, not captured at bind time.
            intent.putExtra("topic_id", ((Topic.DataEntity.TopicListEntity) this.adapter.topics.get(this.position)).getTopic_id());
            // is_comment "1" is what sets this apart from the plain detail click.
            intent.putExtra("is_comment", "1");
            this.adapter.activity.startActivityForResult(intent, 0);
            this.adapter.activity.overridePendingTransition(R.anim.bottom_up_new, R.anim.bottom_down_new);
            return;
        }
        LogUtil.log("已断开");
        // Message 10 carries the row position and is sent before the login screen opens. The
        // avatar and detail clicks do the same.
        Message msg = new Message();
        msg.what = 10;
        msg.obj = this.position;
        this.adapter.activity.handler.sendMessage(msg);
        Intent intent2 = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
        this.adapter.activity.startActivityForResult(intent2, 200);
        this.adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_stop);
    }
}
