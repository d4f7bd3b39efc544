/*
 * Handles the HTTP reply for single-player game data. It dismisses the loading dialog, parses the
 * JSON body, stores the user detail and the history records in activity.result, and posts message
 * 1002 so that GameDataMessageHandler refreshes the user view and binds a GameHistoryAdapter. A
 * failed request or an unreadable body only shows a toast, and no message is posted.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.model.GameDataHistoryRecord;
import com.galvotia.bolonggame.model.GameDataUserDetail;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GameDataLoadHandler extends AsyncHttpResponseHandler {
    final GameDataActivity activity;
    final Dialog dialog;

    GameDataLoadHandler(GameDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is still alive; the toast is shown in
        // either case.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "获取游戏数据失败。", Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            String result = new String(responseBody, "utf-8");
            LogUtil.log(result);
            JSONObject obj = new JSONObject(result);
            // Any status other than "200" leaves activity.result untouched, yet the user view is
            // still refreshed and message 1002 is still posted, so the data already held is shown
            // again.
            if ("200".equals(obj.optString("status"))) {
                // getJSONObject and getJSONArray throw JSONException when a key is missing, which
                // ends in the failure toast; the optString reads below return an empty string
                // instead of throwing.
                JSONObject data = obj.getJSONObject("data");
                JSONObject user_detail = data.getJSONObject("user_detail");
                JSONArray history_list = data.getJSONArray("history_record_list");
                GameDataUserDetail netDetail = new GameDataUserDetail();
                netDetail.setUid(user_detail.optString("uid"));
                netDetail.setPortrait(user_detail.optString("portrait"));
                netDetail.setLevel(user_detail.optString("level"));
                netDetail.setNick_name(user_detail.optString("nick_name"));
                activity.result.setGameDataUserDetail(netDetail);

                List<GameDataHistoryRecord> netDatas = new ArrayList<GameDataHistoryRecord>();
                for (int i = 0; i < history_list.length(); i++) {
                    JSONObject log = history_list.getJSONObject(i);
                    GameDataHistoryRecord record = new GameDataHistoryRecord();
                    record.setGame_id(log.optString("game_id"));
                    record.setGame_name(log.optString("game_name"));
                    record.setPlay_count(log.optString("play_count"));
                    record.setMax_total(log.optString("max_total"));
                    record.setMax_top(log.optString("max_top"));
                    // Records for game ids "4" and "5" are filled in but never added. Example: a
                    // reply with ids 1, 4 and 7 leaves a list holding 1 and 7.
                    if ("4".equals(log.optString("game_id")) || "5".equals(log.optString("game_id"))) {
                        continue;
                    }
                    netDatas.add(record);
                }
                activity.result.setGameDataHistoryRecords(netDatas);
            }
            // refreshUserView runs here and runs again when message 1002 is handled.
            activity.refreshUserView();
            Message msg = new Message();
            msg.what = 1002;
            activity.handler.sendMessage(msg);
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(activity, "获取游戏数据失败。", Toast.LENGTH_LONG);
        }
    }
}
