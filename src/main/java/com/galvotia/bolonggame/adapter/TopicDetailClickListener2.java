/*
 * Opens the screen behind a tap on a topic row. For a logged-in user, a type "3" topic opens
 * ActivityPageContentActivity with its campaign link, campaign title and content, using plain
 * startActivity so no result comes back. Any other type opens the topic detail action with the
 * topic id and row position, for request code 0. Without a stored uid, the listener posts message
 * 14 with the position to the activity's handler and then opens login for request code 200, in the
 * same way as the comment and avatar listeners.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.activity.ActivityPageContentActivity;
import com.galvotia.bolonggame.utils.PrefUtils;

class TopicDetailClickListener2 implements View.OnClickListener {
    final CommunityAdapter adapter;
    final int position;

    TopicDetailClickListener2(CommunityAdapter adapter2, int position) {
        adapter = adapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
            // Type "3" is the only type sent to the campaign page; types "1" and "2" both reach
            // the detail screen.
            if (adapter.topics.get(position).getTopic_type().equals("3")) {
                Intent intentPage = new Intent(adapter.activity, ActivityPageContentActivity.class);
                intentPage.putExtra("link", adapter.topics.get(position)
                        .getCampaign_link());
                intentPage.putExtra("title", adapter.topics.get(position)
                        .getCampaign_title());
                intentPage.putExtra("content", adapter.topics.get(position).getContent());
                adapter.activity.startActivity(intentPage);
            } else {
                Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
                intent.putExtra("topic_id", adapter.topics.get(position)
                        .getTopic_id());
                // The row position travels as "item" alongside the topic id, as the comment
                // listener also sends it.
                intent.putExtra("item", position);
                adapter.activity.startActivityForResult(intent, 0);
                adapter.activity.overridePendingTransition(
                        R.anim.activity_slide_in, R.anim.activity_slide_out);
            }

        } else {
            // The handler message is posted before login starts, so the activity receives the
            // position while the login screen is opening.
            Message intent = new Message();
            intent.what = 14;
            intent.obj = position;
            adapter.activity.handler.sendMessage(intent);
            Intent i = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            adapter.activity.startActivityForResult(i, 200);
            adapter.activity.overridePendingTransition(
                    R.anim.activity_slide_in, R.anim.activity_slide_out);
        }
    }
}
