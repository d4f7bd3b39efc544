/*
 * Opens a personal space from a tapped avatar. A signed-in user tapping their own avatar gets
 * is_my_space "1"; tapping someone else's gets "0" plus that user's id as look_user_id, both with
 * request code 0 and the same transition. Signed-out users trigger handler message 14 with the row
 * position and then the login screen with request code 200.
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

class UserSpaceClickListener3 implements View.OnClickListener {

	final CommunityTopicAdapter adapter;
	final Topic.DataEntity.TopicListEntity topic;
	final int position;

	UserSpaceClickListener3(CommunityTopicAdapter adapter, Topic.DataEntity.TopicListEntity topic, int position) {
		this.adapter = adapter;
		this.topic = topic;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LogUtil.debug("====is_show_stranger" + adapter.is_show_stranger);
		if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
			// Own space is decided by an exact match between the author uid and the stored uid.
			if ((topic.getUser().getUid()).equals(PrefUtils.getString(adapter.activity, "uid"))) {
				Intent intent = new Intent(adapter.activity, PersonalSpaceNewActivity.class);
				intent.putExtra("is_my_space", "1");
				adapter.activity.startActivityForResult(intent, 0);
				adapter.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
			} else {
				Intent intent = new Intent(adapter.activity, PersonalSpaceNewActivity.class);
				intent.putExtra("is_my_space", "0");
				intent.putExtra("look_user_id", topic.getUser().getUid());
				adapter.activity.startActivityForResult(intent, 0);
				adapter.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
			}
		} else {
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
