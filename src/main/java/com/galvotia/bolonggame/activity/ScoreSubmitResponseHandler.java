package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/** The reply of a web game's score: the server's message is shown. */
class ScoreSubmitResponseHandler extends AsyncHttpResponseHandler {
    final NetGameActivity activity;
    final String gameId;
    final String score;

    ScoreSubmitResponseHandler(NetGameActivity activity, String gameId, String score) {
        this.activity = activity;
        this.gameId = gameId;
        this.score = score;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            LogUtil.log(gameId + " 分数 " + score + ": " + json);
            if (200 == json.optInt("status")) {
                MToast.show(activity, "成绩已提交", 0);
            } else {
                MToast.show(activity, json.optString("info", "成绩提交失败"), 0);
            }
        } catch (Exception e) {
            MToast.show(activity, "成绩提交失败", 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
}
