/*
 * Handles the HTTP reply of a user-zone lookup made for FriendListAdapter. On status "200" it
 * starts the other-person screen through an implicit action intent, passing the raw reply and the
 * looked-up id. Other statuses show the server's info text, and transport failures show a
 * connection-error toast.
 */
package com.galvotia.bolonggame.adapter;

import android.content.Intent;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class OtherPersonResponseHandler extends AsyncHttpResponseHandler {
    final FriendListAdapter owner;
    final String lookUserId;


    OtherPersonResponseHandler(FriendListAdapter owner, String lookUserId) {
        this.owner = owner;
        this.lookUserId =lookUserId;
    }


/**
 * Transport errors and non-2xx replies land here, and the body is not read.
 */
@Override
public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    MToast.show(owner.activity, "网络连接异常", 1000);
}

@Override
public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    JSONObject json;
    try {
        // A body that fails UTF-8 decoding or JSON parsing shows the network error toast and no
        // navigation.
        String result = new String(responseBody, "utf-8");
        json = new JSONObject(result);
        String status = json.optString("status");
        // Compared as text; optString turns a numeric 200 into "200" and a missing status into "",
        // which falls to the info branch.
        if ("200".equals(status)) {
            Intent intentPerson = new Intent("com.galvotia.bolonggame.ACTION_OTHERPERSON");
            // The whole JSON text is passed on, so the receiving screen must parse it again.
            intentPerson.putExtra("other_result", result);
            intentPerson.putExtra("look_user_id", lookUserId);
            owner.activity.startActivityForResult(intentPerson, 0);
        } else {
            String info = json.optString("info");
            MToast.show(owner.activity, info, 1000);
        }
    } catch (UnsupportedEncodingException | JSONException e) {
        MToast.show(owner.activity, "网络连接异常", 1000);
    }
}
}
