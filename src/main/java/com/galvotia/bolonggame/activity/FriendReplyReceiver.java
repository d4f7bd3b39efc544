/*
 * Reacts to a reply to a friend request. The "data" extra is parsed as JSON, and a "2001" status
 * shows a short toast. A "200" status either hands an acceptance addressed to the logged-in user
 * to the activity, or records a rejection as a new chat session. Every broadcast ends with the
 * activity's searchFriend call.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class FriendReplyReceiver extends BroadcastReceiver {
    final MainActivity activity;

    FriendReplyReceiver(MainActivity activity) {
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
        if (json.optString("status").equals("2001")) {
            Toast.makeText(MainActivity.instance, "您添加的好友暂时不在线", 0).show();
        } else if (json.optString("status").equals("200")) {
            // The acceptance branch requires "to_user_name" to equal the "username" stored in
            // preferences; the type "2" branch has no such check.
            if (json.optString("type").equals("1") && json.optString("to_user_name").equals(PrefUtils.getString(MainActivity.instance, "username"))) {
                this.activity.handleFriendAccepted(json);
            } else if (json.optString("type").equals("2")) {
                Session session = new Session();
                session.setNickName(StringUtils.decodeText(json.optString("from_nick_name")));
                session.setUid(json.optString("from_uid"));
                // The rejection row uses fixed values: isaddFriend "3", isdispose "1", a fixed
                // refusal text and a msg_column of 1.
                session.setIsaddFriend("3");
                session.setIcon(json.optString("from_portrait"));
                session.setType("0");
                session.setIsdispose("1");
                session.setContent("对方拒绝了你的好友请求！！");
                session.setTo(json.optString("to_user_name"));
                session.setIsflower("noflower");
                session.setMsg_column(1);
                session.setFrom(json.optString("from_user_name"));
                Long time = Long.parseLong(json.optString("seconds"));
                SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                String d = sf.format(new Date(time * 1000));
                session.setTime(d);
                MainActivity.instance.getChatDb().insertSession(session);
            }
        }
        // Runs for every status, including ones neither branch handles.
        this.activity.searchFriend(intent);
    }
}
