package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.PrefUtils;

class AvatarClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;
    final int position;

    AvatarClickListener(TopicAdapter topicAdapter, Topic.DataEntity.TopicListEntity topicListEntity, int i) {
        this.adapter = topicAdapter;
        this.topic = topicListEntity;
        this.position = i;
    }

    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
            Intent intent;
            // If the author is the stored user, their own space opens with is_my_space "1" and no
            // look_user_id.
            if (this.topic.getUser().getUid().equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
                intent = new Intent(this.adapter.activity, PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", "1");
                this.adapter.activity.startActivityForResult(intent, 0);
                this.adapter.activity.overridePendingTransition(R.anim.bottom_up_new, R.anim.bottom_down_new);
                return;
            }
            // Any other author opens with is_my_space "0" and their uid as look_user_id. Both
            // paths use the same request code and animation.
            intent = new Intent(this.adapter.activity, PersonalSpaceNewActivity.class);
            intent.putExtra("is_my_space", "0");
            intent.putExtra("look_user_id", this.topic.getUser().getUid());
            this.adapter.activity.startActivityForResult(intent, 0);
            this.adapter.activity.overridePendingTransition(R.anim.bottom_up_new, R.anim.bottom_down_new);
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
