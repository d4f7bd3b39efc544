/*
 * Dispatches an incoming friend-request broadcast parsed from its "data" extra. A "2001" status
 * sends a push to "to_uid", and type "1" addressed to the stored username goes to
 * handleAddFriendRequest. Type "2" deletes the session between the two user names and reloads the
 * friend list.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.PushApi;

import org.json.JSONException;
import org.json.JSONObject;

class FriendRequestReceiver extends BroadcastReceiver {
    final MainActivity activity;

    FriendRequestReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra("data");
        JSONObject json = null;
        try {
            json = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Status is checked first, so a "2001" message never reaches the type branches, and those
        // branches do not look at status.
        if (json.optString("status").equals("2001")) {
            PushApi.sendPushMessage(json.optString("to_uid"), this.activity, "请求添加你为好友。");
        } else if (json.optString("type").equals("1") && json.optString("to_user_name").equals(PrefUtils.getString(MainActivity.instance, "username"))) {
            activity.handleAddFriendRequest(json);
        } else if (json.optString("type").equals("2")) {
            MainActivity.instance.getChatDb().deleteSession(json.optString("from_user_name"), json.optString("to_user_name"));
            this.activity.requestFriendList();
        }
    }
}
