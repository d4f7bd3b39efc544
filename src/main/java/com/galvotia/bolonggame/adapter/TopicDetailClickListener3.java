/*
 * Opens the full view of a tapped topic row. Signed-in users (non-empty stored uid) see a type "3"
 * topic as a campaign page built from its link, title and content, started without expecting a
 * result. Other types open the topic detail screen for a result, with the row position passed
 * along. Signed-out users are routed to login the same way as from the comment control.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ActivityPageContentActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

class TopicDetailClickListener3 implements View.OnClickListener {

	final CommunityTopicAdapter adapter;
	final int position;

	TopicDetailClickListener3(CommunityTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
			// topics is read by position at tap time, so the entry used is whatever occupies that
			// index now.
			if ((adapter.topics.get(position).getTopic_type()).equals("3")) {
				Intent intent = new Intent(adapter.activity, ActivityPageContentActivity.class);
				intent.putExtra("link", adapter.topics.get(position).getCampaign_link());
				intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
				intent.putExtra("content", adapter.topics.get(position).getContent());
				adapter.activity.startActivity(intent);
			} else {
				Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
				intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
				intent.putExtra("item", position);
				adapter.activity.startActivityForResult(intent, 0);
				adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
			}

		} else {
			// Message 14 carries the tapped position to the activity's handler before login starts
			// with request code 200.
			Message msg = new Message();
			msg.what = 14;
			msg.obj = position;
			adapter.activity.handler.sendMessage(msg);
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
			adapter.activity.startActivityForResult(intent, 200);
			adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
		}
	}
}
