/*
 * Handles the HTTP reply for PK game data. It dismisses the loading dialog, stores the user detail
 * and the per-game play, win, lose, dogfall and victories values in activity.result, and posts
 * message 1001 so that GameDataMessageHandler binds a GameNetHistoryAdapter. Unlike
 * GameDataLoadHandler, it shows the server's info text when the status is not "200".
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.model.GameDataUserDetail;
import com.galvotia.bolonggame.model.GameNetDataHistoryRecord;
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

class NetGameDataHandler extends AsyncHttpResponseHandler {
    final GameDataActivity activity;
    final Dialog dialog;

    NetGameDataHandler(GameDataActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The dialog is dismissed only while the activity is alive; the failure is logged and
        // shown as a toast in either case.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        LogUtil.log("onFailure");
        MToast.show(activity, "获取游戏数据失败。", Toast.LENGTH_LONG);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            String result = new String(responseBody, "utf-8");
            LogUtil.log("getNetData------result = " + result);
            JSONObject obj = new JSONObject(result);
            // Unlike optString, getString throws JSONException when status is missing, so such a
            // body ends in the parse-error toast.
            if ("200".equals(obj.getString("status"))) {
                JSONObject data = obj.getJSONObject("data");
                JSONObject user_detail = data.getJSONObject("user_detail");
                JSONArray history_list = data.getJSONArray("history_record_list");
                GameDataUserDetail netDetail = new GameDataUserDetail();
                netDetail.setUid(user_detail.optString("uid"));
                netDetail.setPortrait(user_detail.optString("portrait"));
                netDetail.setLevel(user_detail.optString("level"));
                netDetail.setNick_name(user_detail.optString("nick_name"));

                activity.result.setGameDataUserDetail(netDetail);

                List<GameNetDataHistoryRecord> netDatas = new ArrayList<GameNetDataHistoryRecord>();
                for (int i = 0; i < history_list.length(); i++) {
                    JSONObject log = history_list.getJSONObject(i);
                    GameNetDataHistoryRecord record = new GameNetDataHistoryRecord();
                    record.setGame_id(log.optString("game_id"));
                    record.setGame_name(log.optString("game_name"));
                    record.setPlay_count(log.optString("play_count"));
                    record.setWin_count(log.optString("win_count"));
                    record.setLose_count(log.optString("lose_count"));
                    record.setDogfall_count(log.optString("dogfall_count"));
                    record.setVictories(log.optString("victories"));
                    // Game ids "4" and "5" are dropped after their record has been filled in.
                    // Example: a reply with ids 2, 5 and 6 leaves a list holding 2 and 6.
                    if ("4".equals(log.optString("game_id")) || "5".equals(log.optString("game_id"))) {
                        continue;
                    }
                    netDatas.add(record);
                }
                activity.result.setGameNetDataHistoryRecords(netDatas);
            } else {
                // A missing info key throws here as well and is caught below, so the generic
                // failure toast is shown instead of the server's text.
                LogUtil.log("getNetData------info = " + obj.getString("info"));
                MToast.show(activity, obj.getString("info"), Toast.LENGTH_LONG);
            }

            // Both branches fall through to refreshUserView and message 1001, so after a reply
            // that is not "200" the PK records that activity.result already holds are bound again;
            // a parse error skips both steps.
            activity.refreshUserView();

            Message msg = new Message();
            msg.what = 1001;
            activity.handler.sendMessage(msg);

        } catch (UnsupportedEncodingException | JSONException e) {
            // The exception message is logged before the generic toast is shown.
            LogUtil.log("getNetData------parse error = " + e.getMessage());
            MToast.show(activity, "获取游戏数据失败。", Toast.LENGTH_LONG);
        }
    }
}
