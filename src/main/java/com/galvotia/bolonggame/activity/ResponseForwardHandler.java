package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards the topic categories (/v1/topic/get-category) to MainActivity as message 54.
 */
class ResponseForwardHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    ResponseForwardHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        forward(activity, body, 54);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }

    /** Sends a reply with status 200 to the handler as message what, its text as obj. */
    static void forward(MainActivity activity, byte[] body, int what) {
        try {
            String json = new String(body, "utf-8");
            if ("200".equals(new JSONObject(json).optString("status"))) {
                Message msg = new Message();
                msg.what = what;
                msg.obj = json;
                activity.handler.sendMessage(msg);
            }
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
        }
    }
}
