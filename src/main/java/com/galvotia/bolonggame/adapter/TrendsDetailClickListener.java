/*
 * Opens the topic detail screen for one topic of a TrendsAdapter when clicked, passing its topic
 * id and is_comment "1". There is no login check, and the screen is started for a result with
 * request code 0.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;

class TrendsDetailClickListener implements View.OnClickListener {
    final TrendsAdapter adapter;
    final int position;

    TrendsDetailClickListener(TrendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("com.galvotia.bolonggame.ACTION_COMMUNITYDETAIL");
        intent.putExtra("topic_id", adapter.trends.get(position).getTopic_id());
        intent.putExtra("is_comment","1");
        adapter.activity.startActivityForResult(intent, 0);
        adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
