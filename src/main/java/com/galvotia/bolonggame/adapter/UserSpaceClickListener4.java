/*
 * Opens a personal space when a topic's avatar is tapped. The current user's own avatar opens
 * their space with is_my_space "1"; anyone else's opens with "0" and that user's id. Without a
 * stored uid it sends handler message 14 and opens the login screen.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class UserSpaceClickListener4 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;
    final int position;

    UserSpaceClickListener4(TopicListAdapter adapter, Topic.DataEntity.TopicListEntity topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.info("====is_show_stranger" + adapter.showStranger);
        if (!"".equals(PrefUtils.getString(adapter.feelingActivity, "uid"))) {
            // Ownership is decided by comparing the topic author's uid with the stored uid. The
            // own-space intent carries no look_user_id.
            if (topic.getUser().getUid().equals(PrefUtils.getString(adapter.feelingActivity, "uid"))) {
                Intent intent = new Intent(adapter.feelingActivity, PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", "1");
                // Both space branches use request code 0 and the same slide-up transition, so they
                // differ only in their extras.
                adapter.feelingActivity.startActivityForResult(intent, 0);
                adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_up, R.anim.activity_window_out_translve_down);
            } else {
                Intent intent = new Intent(adapter.feelingActivity, PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", "0");
                intent.putExtra("look_user_id", topic.getUser().getUid());
                adapter.feelingActivity.startActivityForResult(intent, 0);
                adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_up, R.anim.activity_window_out_translve_down);
            }
        } else {
            Message message = new Message();
            message.what = 14;
            // The row position goes along as obj with message 14, sent before the login activity
            // starts with request code 200.
            message.obj = position;
            adapter.feelingActivity.handler.sendMessage(message);
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            adapter.feelingActivity.startActivityForResult(intent, 200);
            adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_down, R.anim.activity_no_trans);
        }
    }
}
