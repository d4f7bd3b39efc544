/*
 * Receives the hall's room-list broadcast, parses its data extra with Gson into a PkRoomEntry and
 * posts it as message 51 to GameHallActivity's handler. On both paths the loading dialog is
 * dismissed and both ends of the pull-to-refresh view are completed, so the spinners stop even
 * when no rooms are added.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.galvotia.bolonggame.model.PkRoomEntry;
import com.galvotia.bolonggame.utils.LogUtil;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class GameHallRoomsReceiver extends BroadcastReceiver {
    final GameHallActivity activity;

    GameHallRoomsReceiver(GameHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String data = intent.getStringExtra("data");

        Gson gson = new Gson();
        LogUtil.log("==GAME_HALL=========" + data);
        try {
            LogUtil.log("=rooms===" + new JSONObject(data).optString("rooms"));
            // optString renders an empty rooms array as "[]", and in that case the method returns
            // early without posting anything. A body that is not JSON is only logged and still
            // reaches the Gson parse below.
            if (new JSONObject(data).optString("rooms").equals("[]")) {
                if (!activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!activity.isFinishing()) {
            activity.loadingDialog.dismiss();
        }
        PkRoomEntry pkRoomEntry = gson.fromJson(data, PkRoomEntry.class);

        Message msg = new Message();
        msg.what = 51;
        msg.obj = pkRoomEntry;
        activity.handler.sendMessage(msg);

        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }
}
