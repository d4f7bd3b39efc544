/*
 * Receives the reply to FriendAdapter.requestUserZone. A "200" status opens
 * PersonalSpaceNewActivity for lookUserId with is_my_space "0", through startActivityForResult
 * with request code 0. Transport failures show a connection-error toast.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;

import com.galvotia.bolonggame.activity.PersonalSpaceNewActivity;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SpaceRequestResponseHandler extends AsyncHttpResponseHandler {
    final FriendAdapter owner;
    final String lookUserId;

    SpaceRequestResponseHandler(FriendAdapter owner, String lookUserId) {
        this.owner = owner;
        this.lookUserId = lookUserId;
    }


    /**
     * Called for transport errors and non-2xx replies; the body is not read.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(owner.activity, "网络连接异常", 1000);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        JSONObject json;
        try {
            // A body that fails decoding or JSON parsing shows the network error toast. Other
            // statuses show the server's "info" text.
            String result = new String(responseBody, "utf-8");
            json = new JSONObject(result);
            // optString yields "" for a missing status, which falls to the info branch, and turns
            // a numeric 200 into "200", so it still matches.
            String status = json.optString("status");
            if ("200".equals(status)) {
                Intent intentPerson = new Intent(owner.activity, PersonalSpaceNewActivity.class);
                intentPerson.putExtra("is_my_space", "0");
                intentPerson.putExtra("look_user_id", lookUserId);
                owner.activity.startActivityForResult(intentPerson, 0);
            } else {
                MToast.show(owner.activity, json.optString("info"), 1000);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            MToast.show(owner.activity, "网络连接异常", 1000);
        }
    }
}
