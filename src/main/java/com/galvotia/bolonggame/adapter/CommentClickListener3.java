/*
 * Handles a tap on a topic row's comment control. A signed-in user, meaning one whose stored uid
 * is non-empty, goes to the topic detail screen opened for commenting. Anyone else is sent to the
 * login screen.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class CommentClickListener3 implements View.OnClickListener {

	final CommunityTopicAdapter adapter;
	final int position;

	CommentClickListener3(CommunityTopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {

		if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
			Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
			intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
			// Passes is_comment "1" along with the row position as item, and request code 0 routes
			// the result back to the community activity.
			intent.putExtra("is_comment", "1");
			intent.putExtra("item", position);
			adapter.activity.startActivityForResult(intent, 0);
			adapter.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
		} else {
			LogUtil.info("已断开");
			// Before login opens, message 14 carrying the tapped position goes to the activity's
			// handler; login then starts with request code 200.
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
