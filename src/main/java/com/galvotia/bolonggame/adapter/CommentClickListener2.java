/*
 * Handles a tap on a topic row's comment counter in the community list. A non-empty stored "uid"
 * counts as logged in; then the topic detail screen opens through an implicit action, with the
 * topic id, the row position and "is_comment" set to "1". Without a uid, the activity's handler
 * first gets message 14 carrying the tapped position, and then the login screen opens.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class CommentClickListener2 implements View.OnClickListener {
    final CommunityAdapter adapter;
    /**
     * Row index captured when CommunityAdapter.getView bound the view; it is used both to look up
     * the topic and as the message payload.
     */
    final int position;

    CommentClickListener2(CommunityAdapter adapter2, int position) {
        adapter = adapter2;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!"".equals(PrefUtils.getString(adapter.activity, "uid"))) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", adapter.topics.get(position)
                    .getTopic_id());
            intent.putExtra("is_comment", "1");
            intent.putExtra("item", position);
            // Request code 0 sends the detail screen's result back to the community activity, the
            // same code that the detail and avatar listeners use for their screens.
            adapter.activity.startActivityForResult(intent, 0);
            adapter.activity.overridePendingTransition(R.anim.close_in, R.anim.close_out);
        } else {
            LogUtil.info("已断开");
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
