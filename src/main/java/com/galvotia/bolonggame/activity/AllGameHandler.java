/*
 * Handles the full game list response. The body is decoded as UTF-8 JSON, and only when the
 * top-level status string is "200" is its "data" object saved under the key "all_game" through
 * both CacheUtils and PrefUtils. That object is then handed to the activity's processGameData.
 * Decoding and parse errors are logged and nothing is stored.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AllGameHandler extends AsyncHttpResponseHandler {

    private final MainActivity activity;

    AllGameHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            String json = new String(body, "utf-8");
            LogUtil.log("main:" + json);
            JSONObject obj = new JSONObject(json);
            // optString returns an empty string for a missing status, so a body without one is
            // skipped instead of throwing.
            if ("200".equals(obj.optString("status"))) {
                // getJSONObject throws when "data" is absent or not an object; the catch below
                // then runs, so nothing is cached.
                JSONObject object = obj.getJSONObject("data");
                CacheUtils.save(activity, "all_game", object.toString());
                PrefUtils.putString(activity, "all_game", object.toString());
                activity.processGameData(object);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            LogUtil.log("main error:" + e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {

    }
}
