/*
 * Toggles the signed-in user's praise on one topic by posting to the praise endpoint. The topic
 * and its row position are kept so TopicPraiseResponseHandler can update both after a successful
 * reply. Signed-out users go straight to login, without the handler message the other row
 * listeners send.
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

class TopicPraiseClickListener implements View.OnClickListener {

	final CommunityTopicAdapter adapter;
	final Topic.DataEntity.TopicListEntity topic;
	final int position;

	TopicPraiseClickListener(CommunityTopicAdapter adapter, Topic.DataEntity.TopicListEntity topic, int position) {
		this.adapter = adapter;
		this.topic = topic;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		LogUtil.info("已断开" + PrefUtils.getString(adapter.activity, "is_disconnect"));
		if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
			String uid = PrefUtils.getString(adapter.activity, "uid");
			String token = PrefUtils.getString(adapter.activity, "token");
			String topicId = topic.getTopic_id();
			// A topic not yet praised ("0") asks to add; any other value, including "1", asks to
			// delete.
			String action = "0".equals(topic.getIs_praise()) ? "add" : "del";
			RequestParams params = new RequestParams();
			params.put("user_id", uid);
			params.put("auth_key", token);
			params.put("topic_id", topicId);
			params.put("action", action);
			// The request carries the uid as user_id and the stored token as auth_key.
			new AsyncHttpClient().post("https://api.community.example/v1/topic/praise", params, new TopicPraiseResponseHandler(this));
		} else {// 转跳到登录界面
			LogUtil.info("已断开");
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}
	}
}
