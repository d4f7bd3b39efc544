/*
 * Turns a room-list broadcast into a handler message. An empty "rooms" value hides the first menu
 * layout and stops there. Otherwise the whole "data" JSON is mapped to a PkRoomEntry with Gson and
 * sent to the activity's handler as message 51.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.model.PkRoomEntry;
import com.galvotia.bolonggame.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class PkRoomReceiver extends BroadcastReceiver {
    final MainActivity activity;

    PkRoomReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String responseText = intent.getStringExtra("data");
        PkRoomEntry pkRoomEntry = null;
        try {
            LogUtil.i("=rooms===" + new JSONObject(responseText).optString("rooms"));
            String rooms = new JSONObject(responseText).optString("rooms");
            // Only the exact strings "[{}]" and "[]" count as empty; a missing key yields "" and
            // goes on to Gson.
            if (rooms.equals("[{}]") || rooms.equals("[]")) {
                this.activity.menuLayoutOne.setVisibility(View.GONE);
                return;
            }
            pkRoomEntry = this.activity.gson.fromJson(responseText, PkRoomEntry.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Also reached after a JSON parse failure, in which case the message carries a null obj.
        Message message = new Message();
        message.what = 51;
        message.obj = pkRoomEntry;
        this.activity.handler.sendMessage(message);
    }
}
