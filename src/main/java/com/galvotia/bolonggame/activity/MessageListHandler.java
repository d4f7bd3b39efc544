package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The messages the server kept while the user was offline (/v1/user/get-not-send-msg): each is
 * broadcast as the socket would have (by its "code"), as delivered (status 200).
 */
class MessageListHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    MessageListHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            if (!"200".equals(obj.optString("status"))) {
                return;
            }
            JSONArray list = obj.getJSONObject("data").getJSONArray("msg_list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject msg = list.getJSONObject(i);
                String action = actionOf(msg.optInt("code"));
                if (action != null) {
                    msg.put("status", "200");
                    Intent intent = new Intent(action);
                    intent.setPackage(activity.getPackageName());
                    intent.putExtra("data", msg.toString());
                    activity.sendBroadcast(intent);
                }
            }
        } catch (java.io.UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }

    /** The broadcast Client sends for a packet of this code. */
    private static String actionOf(int code) {
        switch (code) {
            case 20018:
                return "msg_type_invite";
            case 20021:
                return "com.android.qq.addfriend";
            case 20022:
                return "com.android.qq.AGREE_agree.addfriend";
            case 20023:
                return "com.android.huba.msg.not.page";
            case 20024:
                return "com.android.send_flower";
            default:
                return null;
        }
    }
}
