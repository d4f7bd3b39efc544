/*
 * Toggles the praise on one topic of a TrendsAdapter when clicked. If a user id is stored in
 * preferences, it posts the user id, token, topic id and an add or del action to the praise
 * endpoint. PraiseResponseHandler4 then updates the list when the reply arrives. With no stored
 * user id, it opens the login screen instead.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

class PraiseClickListener4 implements View.OnClickListener {
    final int position;
    final TrendsAdapter adapter;

    PraiseClickListener4(TrendsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // An empty stored uid means no signed-in user, which leads to the login branch.
        if (!("".equals(PrefUtils.getString(adapter.activity, "uid")))) {
            String actuid = PrefUtils.getString(adapter.activity, "uid");
            String auth_key = PrefUtils.getString(adapter.activity, "token");
            String topic_id = adapter.trends.get(position).getTopic_id();
            // The action follows the topic's current state: an is_praise of "0" sends add, and any
            // other value sends del.
            String action = "0".equals(adapter.trends.get(position).getIs_praise()) ? "add" : "del";

            RequestParams params = new RequestParams();
            params.put("user_id", actuid);
            params.put("auth_key", auth_key);
            params.put("topic_id", topic_id);
            params.put("action", action);
            AsyncHttpClient httpClient = new AsyncHttpClient();
            // The handler keeps this listener, so it can later find the adapter and position of
            // the topic being changed.
            httpClient.post("https://api.app.example/v1/topic/praise", params, new PraiseResponseHandler4(this));
        } else {
            LogUtil.print("已断开");
            Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
            // The login screen is started for a result with request code 200, which the hosting
            // activity receives when login returns.
            adapter.activity.startActivityForResult(intent, 200);
            adapter.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
