package com.galvotia.bolonggame.games;

import android.content.Context;
import android.widget.Toast;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/** Tells the player whether the server took the score. */
class GameScoreResponseHandler extends AsyncHttpResponseHandler {
    private final Context context;
    private final String score;

    GameScoreResponseHandler(Context context, String score) {
        this.context = context;
        this.score = score;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        String text = new String(body);
        LogUtil.log("提交分数结果：" + text);
        String info = "成绩提交失败";
        try {
            JSONObject json = new JSONObject(text);
            info = "200".equals(json.optString("status")) ? "成绩已提交：" + score : json.optString("info", info);
        } catch (Exception e) {
            LogUtil.log("提交分数结果无法解析");
        }
        MToast.show(context, info, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        MToast.show(context, "网络不稳定，成绩未能提交", Toast.LENGTH_SHORT);
    }
}
