/*
 * Opens a topic when its body is tapped. Campaign topics (type "3") go to
 * ActivityPageContentActivity with link, title and content. Other types go to the community detail
 * screen with the topic id and position. Users without a stored uid get handler message 14 and the
 * login screen instead.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ActivityPageContentActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

class TopicDetailClickListener4 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;

    TopicDetailClickListener4(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(adapter.feelingActivity, "uid"))) {
            if ((adapter.topics.get(position).getTopic_type()).equals("3")) {
                Intent intent = new Intent(adapter.feelingActivity, ActivityPageContentActivity.class);
                intent.putExtra("link", adapter.topics.get(position).getCampaign_link());
                intent.putExtra("title", adapter.topics.get(position).getCampaign_title());
                intent.putExtra("content", adapter.topics.get(position).getContent());
                // This uses plain startActivity, so unlike the other branches no result comes back
                // to the list from a campaign page.
                adapter.feelingActivity.startActivity(intent);
            } else {
                Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
                // No is_comment extra is sent, so this opens the same detail screen as
                // CommentClickListener4 but without its comment flag.
                intent.putExtra("item", position);
                adapter.feelingActivity.startActivityForResult(intent, 0);
                adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_down, R.anim.activity_no_trans);            }
        } else {
            // Message 14 carries the tapped position as obj and is sent before the login screen
            // starts.
            Message message = new Message();
            message.what = 14;
            message.obj = position;
            adapter.feelingActivity.handler.sendMessage(message);
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            adapter.feelingActivity.startActivityForResult(intent, 200);
            adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_down, R.anim.activity_no_trans);
        }
    }
}
