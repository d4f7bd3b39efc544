package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/** The games of a category: a 200 reply goes to the screen's handler as message 0. */
class GameListResponseHandler extends AsyncHttpResponseHandler {
    final NetGameMoreActivity activity;

    GameListResponseHandler(NetGameMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String text = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(text);
            if (200 == json.optInt("status")) {
                Message msg = activity.handler.obtainMessage(0, text);
                activity.handler.sendMessage(msg);
            } else {
                MToast.show(activity, json.optString("info"), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
}
