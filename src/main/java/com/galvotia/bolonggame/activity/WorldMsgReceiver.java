package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvotia.bolonggame.model.WorldMsg;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A world message (20016, broadcast "com.android.huba.world.text") for the open world channel:
 * stored in table_world, then the list is reloaded.
 */
class WorldMsgReceiver extends BroadcastReceiver {
    final WorldMsgActivity activity;

    WorldMsgReceiver(WorldMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            JSONObject json = new JSONObject(intent.getStringExtra("data"));
            if (!"200".equals(json.optString("status"))) {
                return;
            }
            WorldMsg msg = new WorldMsg();
            msg.setType(json.optString("msg_type"));
            msg.setMsg(json.optString("msg"));
            msg.setSender_person_id(json.optString("uid"));
            msg.setSender_person_username(json.optString("user_name"));
            msg.setNick_name(json.optString("user_name"));
            msg.setProtrait_url(json.optString("portrait"));
            msg.setMy_id(activity.myUid);
            msg.setMy_username(activity.myUsername);
            long seconds = json.optLong("seconds", System.currentTimeMillis() / 1000);
            msg.setTime(new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(seconds * 1000)));
            msg.setIsreaded("1");
            msg.setIscoming(activity.myUid.equals(msg.getSender_person_id()) ? "0" : "1");
            activity.worldMsgDao.insertWorldMsg(msg);
            activity.refresh();
        } catch (JSONException e) {
        }
    }
}
