package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/** The reply of sharing a web game to the game circle. */
class GamePublishResponseHandler extends AsyncHttpResponseHandler {
    final NetGameActivity activity;

    GamePublishResponseHandler(NetGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject json = new JSONObject(new String(responseBody, "utf-8"));
            MToast.show(activity, 200 == json.optInt("status") ? "分享成功" : json.optString("info", "分享失败"), 0);
        } catch (Exception e) {
            MToast.show(activity, "分享失败", 0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "分享失败", 0);
    }
}
