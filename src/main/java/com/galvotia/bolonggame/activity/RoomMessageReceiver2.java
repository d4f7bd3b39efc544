/*
 * Receives room chat broadcasts that carry a JSON string in the "data" extra. For a 200 status it
 * appends a RoomMsg to RoomChatActivity's message list and refreshes the adapter. Each message is
 * stamped with the local uid and nick name from preferences, the owner text held on MainActivity,
 * and the current time in the activity's dateFormat. Broadcasts that arrive while the activity is
 * finishing are dropped, as are bodies that fail to parse.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.RoomMsg;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class RoomMessageReceiver2 extends BroadcastReceiver {

    final RoomChatActivity activity;

    RoomMessageReceiver2(RoomChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");
        LogUtil.log("RoomReceiver ---- data = " + data);
        // The finishing check keeps a closing activity's list and adapter from being changed.
        if(!activity.isFinishing()) {
            try {
                JSONObject obj = new JSONObject(data);
                String status = obj.optString("status");
                String info = obj.optString("info");
                String uid = obj.optString("uid");
                // Only user_name and msg go through StringUtils.decode; the other fields are used
                // as sent.
                String user_name = StringUtils.decode(obj.optString("user_name"));
                String protrait_url = obj.optString("portrait");
                String msg_type = obj.optString("msg_type");
                String msg = StringUtils.decode(obj.optString("msg"));
                LogUtil.log("RoomReceiver ---- status = " + status);
                LogUtil.log("RoomReceiver ---- info = " + info);
                LogUtil.log("RoomReceiver ---- uid = " + uid);
                LogUtil.log("RoomReceiver ---- user_name = " + user_name);
                LogUtil.log("RoomReceiver ---- protrait_url = " + protrait_url);
                LogUtil.log("RoomReceiver ---- msg_type = " + msg_type);
                LogUtil.log("RoomReceiver ---- msg = " + msg);
                // status comes from optString, so a body with no status is an empty string and is
                // ignored.
                if (status.equals("200")) {
                    RoomMsg m = new RoomMsg();
                    m.setRoom_uid(PrefUtils.getString(activity, "uid"));
                    m.setRoom_user_name(PrefUtils.getString(activity, "nick_name"));
                    m.setRoom_sender_uid(uid);
                    m.setRoom_sender_user_name(user_name);
                    m.setRoom_icon(protrait_url);
                    LogUtil.log("house_owner_uid = " + MainActivity.instance.ownerText);
                    m.setRoom_owner_id(MainActivity.instance.ownerText);
                    m.setRoom_msg(msg);
                    m.setRoom_msg_type(msg_type);
                    m.setRoom_msg_time(activity.dateFormat.format(new Date()));
                    // Every received room message is stored as already read, "1".
                    m.setRoom_isreaded("1");
                    if (uid.equals(PrefUtils.getString(activity, "uid"))) {
                        // 自己的消息
                        m.setRoom_iscoming("0");
                    } else {
                        // 别人的消息
                        m.setRoom_iscoming("1");
                    }
                    // messageCount is reset to the list size after each add, and
                    // notifyDataSetChanged must follow so the list view shows the new row.
                    activity.messages.add(m);
                    activity.messageCount = activity.messages.size();
                    activity.chatAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
            }
        }
    }
}
