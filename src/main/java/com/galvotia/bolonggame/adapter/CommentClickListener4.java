/*
 * Handles a tap on a topic's comment count. A user with a stored uid goes to the community detail
 * screen, flagged to open for commenting. Anyone else triggers handler message 14 on the owning
 * activity and is sent to the login screen.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

class CommentClickListener4 implements View.OnClickListener {
    final TopicListAdapter adapter;
    final int position;

    CommentClickListener4(TopicListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A non-empty stored uid counts as logged in. The captured position must still index the
        // adapter's current topics list, or get throws.
        if (!"".equals(PrefUtils.getString(adapter.feelingActivity, "uid"))) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", adapter.topics.get(position).getTopic_id());
            // The extra is_comment "1" is what separates this path from TopicDetailClickListener4,
            // which opens the same detail screen without it.
            intent.putExtra("is_comment", "1");
            intent.putExtra("item", position);
            adapter.feelingActivity.startActivityForResult(intent, 0);
            adapter.feelingActivity.overridePendingTransition(R.anim.activity_window_in_translve_up, R.anim.activity_window_out_translve_down);
        } else {
            LogUtil.debug("已断开");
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
