package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.PrefUtils;

class TopicDetailClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicDetailClickListener(TopicAdapter topicAdapter, int i) {
        this.adapter = topicAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            // The topic is read by the stored position at click time. No is_comment extra is sent.
            intent.putExtra("topic_id", ((Topic.DataEntity.TopicListEntity) this.adapter.topics.get(this.position)).getTopic_id());
            this.adapter.activity.startActivityForResult(intent, 0);
            this.adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_stop);
            return;
        }
        // Without a stored uid, message 10 with the position goes out, then login opens with
        // request code 200.
        Message msg = new Message();
        msg.what = 10;
        msg.obj = this.position;
        this.adapter.activity.handler.sendMessage(msg);
        Intent intent2 = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
        this.adapter.activity.startActivityForResult(intent2, 200);
        this.adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_stop);
    }
}
