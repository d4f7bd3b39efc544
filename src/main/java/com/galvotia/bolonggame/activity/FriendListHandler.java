/*
 * Loads the friend list over HTTP and falls back to the last good response when the request fails.
 * A "200" response is cached raw under "friend" and passed as a JSONObject to processFriendList.
 * On failure the cached text is re-parsed and passed the same way, so both paths give
 * processFriendList the same top-level shape.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FriendListHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    FriendListHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            String json = new String(body, "utf-8");
            LogUtil.log("好友列表" + json);
            JSONObject obj = new JSONObject(json);
            if ("200".equals(obj.optString("status"))) {
                // kept for onFailure
                CacheUtils.put(activity, "friend", json);
                activity.processFriendList(obj);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        try {
            String friend = CacheUtils.read(MainActivity.instance, "friend");
            // When the cache read returns an empty string, processFriendList is not called and the
            // current list stays as it is.
            if (!"".equals(friend)) {
                JSONObject object = new JSONObject(friend);
                activity.processFriendList(object);
            }
        } catch (JSONException e) {
        }
    }
}
