/*
 * Fetches game data and, when status is "200", stores the raw response in preferences under
 * "myGame". It also posts that response to the activity's handler as a message with what 50 and
 * the JSON string as obj. Parsing is left to that handler; a bad body or a non-200 status posts
 * nothing.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyGameHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    MyGameHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            String json1 = new String(body, "utf-8");
            LogUtil.log("main:==================" + json1);
            JSONObject object1 = new JSONObject(json1);
            if ("200".equals(object1.optString("status"))) {
                PrefUtils.putString(activity, "myGame", json1);
                // A new Message is built on every success, so the handler must recognise what 50
                // and cast obj back to String.
                Message msg50 = new Message();
                msg50.what = 50;
                msg50.obj = json1;
                activity.handler.sendMessage(msg50);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {

    }
}
