/*
 * Receives the friend list reply for ImgPageActivity. A body with status "200" is cached under the
 * key "friend" and then parsed into the activity's list. Any other status, an HTTP failure, or a
 * body that cannot be decoded or parsed leaves the cache and the list unchanged and shows nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.CacheUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FriendInfoResponseHandler2 extends AsyncHttpResponseHandler {
    FriendInfoResponseHandler2(ImgPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        try {
            String body = new String(responseBody, "utf-8");
            JSONObject json = new JSONObject(body);
            if ("200".equals(json.optString("status"))) {
                // The raw body is cached, not the parsed list, and the cache is written before
                // parseFriendList runs.
                CacheUtils.put(activity, "friend", body);
                activity.parseFriendList(json);
            }
        } catch (UnsupportedEncodingException | JSONException exception) {
        }
    }

    final ImgPageActivity activity;
}
