package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The unread comments on the user's topics (/v1/topic/get-comment-read-record-count): shown in the
 * header (message 11, text kept in pref notread_text) or hidden (message 12).
 */
class UnreadCountHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    UnreadCountHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            if (!"200".equals(obj.optString("status"))) {
                return;
            }
            int count = obj.getJSONObject("data").optInt("commentReadRecordCount");
            if (count > 0) {
                String text = count + "条新评论";
                PrefUtils.putString(activity, "notread_text", text);
                Message msg = new Message();
                msg.what = 11;
                msg.obj = text;
                activity.handler.sendMessage(msg);
            } else {
                activity.handler.sendEmptyMessage(12);
            }
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
