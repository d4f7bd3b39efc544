/*
 * Toggles the current user's praise on a topic. When a uid is stored, the listener posts the user
 * id, auth key, topic id and an action chosen from the topic's is_praise value.
 * PraiseResponseHandler2 receives the reply and, through this listener's topic, position and
 * adapter fields, updates the row. Without a uid, the listener opens the login screen for request
 * code 200. Unlike the comment, detail and avatar listeners, it sends no handler message first.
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

class PraiseClickListener2 implements View.OnClickListener {
    final CommunityAdapter adapter;
    final int position;
    final Topic.DataEntity.TopicListEntity topic;

    PraiseClickListener2(CommunityAdapter adapter2,
                         Topic.DataEntity.TopicListEntity topic, int position) {
        adapter = adapter2;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only logs the "is_disconnect" preference; that value plays no part in the branch below.
        LogUtil.info("已断开" + PrefUtils.getString(adapter.activity, "is_disconnect"));
        if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
            String user_id = PrefUtils.getString(adapter.activity,
                    "uid");
            String auth_key = PrefUtils.getString(adapter.activity,
                    "token");
            String topic_id = topic.getTopic_id();
            // Only an exact "0" becomes "add". "1", null or any other value sends "del".
            String action = "0".equals(topic.getIs_praise()) ? "add" : "del";
            RequestParams params = new RequestParams();
            params.put("user_id", user_id);
            params.put("auth_key", auth_key);
            params.put("topic_id", topic_id);
            params.put("action", action);
            AsyncHttpClient client = new AsyncHttpClient();
            // The local topic is changed only inside the response handler, after the server
            // reports success, so a failed request leaves the row as it was.
            client.post("https://api.topics.example/v1/topic/praise", params, new PraiseResponseHandler2(
                    PraiseClickListener2.this));
        } else {
            LogUtil.info("已断开");
            Intent i = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            adapter.activity.startActivityForResult(i, 200);
            adapter.activity.overridePendingTransition(
                    R.anim.activity_slide_in, R.anim.activity_slide_out);
        }
    }
}
