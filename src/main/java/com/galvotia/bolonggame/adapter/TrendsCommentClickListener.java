/*
 * Opens the topic detail screen for one topic of a TrendsAdapter, passing its topic id and
 * is_comment "1". It does so only when a user id is stored in preferences; otherwise the click
 * does nothing.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.PrefUtils;

class TrendsCommentClickListener implements View.OnClickListener {
    final int position;
    final TrendsAdapter adapter;

    TrendsCommentClickListener(TrendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (!("".equals(PrefUtils.getString(adapter.activity, "uid")))) {
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
            intent.putExtra("topic_id", adapter.trends.get(position).getTopic_id());
            intent.putExtra("is_comment", "1");
            // The detail screen is started for a result with request code 0, so the trends
            // activity receives a callback when it closes.
            adapter.activity.startActivityForResult(intent,0);
            adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }
}
