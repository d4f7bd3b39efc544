package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.content.Intent;

import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The look-user-zone reply for a tapped avatar: status 200 opens that user's space (the own one
 * for the own uid), otherwise the server's info is shown.
 */
class UserZoneCallback extends AsyncHttpResponseHandler {
    final Activity activity;
    final String lookUserId;

    UserZoneCallback(Activity activity, String lookUserId) {
        this.activity = activity;
        this.lookUserId = lookUserId;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject json = new JSONObject(new String(body, "utf-8"));
            if ("200".equals(json.optString("status"))) {
                Intent intent = new Intent(activity, PersonalSpaceNewActivity.class);
                intent.putExtra("is_my_space", lookUserId.equals(PrefUtils.getString(activity, "uid")) ? "1" : "0");
                intent.putExtra("look_user_id", lookUserId);
                activity.startActivity(intent);
            } else {
                MToast.show(activity, json.optString("info"), 1000);
            }
        } catch (Exception e) {
            MToast.show(activity, "网络连接异常", 1000);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        MToast.show(activity, "网络连接异常", 1000);
    }
}
