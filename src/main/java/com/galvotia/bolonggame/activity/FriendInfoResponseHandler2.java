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
    public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
    }

    @Override
    public void onSuccess(int i, Header aheader[], byte abyte0[]) {
        try {
            String s = new String(abyte0, "utf-8");
            JSONObject jsonobject = new JSONObject(s);
            // The raw body is cached only when status is "200", so a failed reply never replaces
            // the cached friend list. A malformed body leaves both untouched.
            if ("200".equals(jsonobject.optString("status"))) {
                CacheUtils.put(activity, "friend", s);
                activity.parseFriendList(jsonobject);
            }
        } catch (UnsupportedEncodingException | JSONException exception) {
        }
    }

    final ImgPageActivity activity;
}
