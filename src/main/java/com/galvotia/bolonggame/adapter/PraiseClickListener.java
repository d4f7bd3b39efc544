package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.model.Topic;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class PraiseClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final Topic.DataEntity.TopicListEntity topic;
    final int position;

    PraiseClickListener(TopicAdapter topicAdapter, Topic.DataEntity.TopicListEntity topicListEntity, int i) {
        this.adapter = topicAdapter;
        this.topic = topicListEntity;
        this.position = i;
    }

    public void onClick(View v) {
        LogUtil.log("已断开" + PrefUtils.getString(this.adapter.activity, "is_disconnect"));
        // With no stored uid, the click opens the login screen with request code 200 instead.
        if (!"".equals(PrefUtils.getString(this.adapter.activity, "uid"))) {
            String uid = PrefUtils.getString(this.adapter.activity, "uid");
            String auth_key = PrefUtils.getString(this.adapter.activity, "token");
            String topic_id = this.topic.getTopic_id();
            // "0" sends add. Any other value, including "1", sends del.
            String action = "0".equals(this.topic.getIs_praise()) ? "add" : "del";
            RequestParams params = new RequestParams();
            params.put("user_id", uid);
            params.put("auth_key", auth_key);
            params.put("topic_id", topic_id);
            params.put("action", action);
            // On success, PraiseResponseHandler updates this topic locally. It does not reload the
            // list.
            new AsyncHttpClient().post("https://api.community.example/v1/topic/praise", params, new PraiseResponseHandler(this));
            return;
        }
        LogUtil.log("已断开");
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
        this.adapter.activity.startActivityForResult(intent, 200);
        this.adapter.activity.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_stop);
    }
}
