/*
 * Toggles a like on one topic. For a logged-in user it posts the uid, token, topic id and an add
 * or del action to the praise endpoint, and PraiseResponseHandler3 updates the row when the reply
 * arrives. Otherwise it opens the login screen.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class PraiseClickListener3 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;
    final int position;

    PraiseClickListener3(TopicListAdapter adapter, Topic.DataEntity.TopicListEntity topic, int position) {
        this.adapter = adapter;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("已断开" + PrefUtils.getString(adapter.feelingActivity, "is_disconnect"));
        if (!"".equals(PrefUtils.getString(adapter.feelingActivity, "uid"))) {//已登录
            String uid = PrefUtils.getString(adapter.feelingActivity, "uid");
            String token = PrefUtils.getString(adapter.feelingActivity, "token");
            String topic_id = topic.getTopic_id();
            // Only is_praise "0" asks to add; "1" or any other value sends del. Example: a liked
            // topic ("1") sends del and is unliked.
            String action = "0".equals(topic.getIs_praise()) ? "add" : "del";

            RequestParams params = new RequestParams();
            params.put("user_id", uid);
            params.put("auth_key", token);
            params.put("topic_id", topic_id);
            params.put("action", action);
            // The handler keeps this listener so it can reach the same topic object and position
            // when the response arrives.
            new AsyncHttpClient().post("https://api.game.example/v1/topic/praise", params, new PraiseResponseHandler3(this));
        } else {
            LogUtil.debug("已断开");
            // Unlike the comment, avatar and detail listeners, this path sends no handler message
            // before starting login with request code 200.
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            adapter.feelingActivity.startActivityForResult(intent, 200);
            adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_down, R.anim.activity_no_trans);
        }
    }
}
