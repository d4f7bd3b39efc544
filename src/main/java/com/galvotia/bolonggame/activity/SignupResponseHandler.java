package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.MessageBuilder;
import com.galvotia.bolonggame.utils.PrefUtils;

import org.json.JSONObject;

/**
 * Signed up: keeps the new user's uid and auth_key (the last step sends them) and the account
 * and password the socket logs in with, then opens the last step, whose "pwd" comes back as
 * request 999.
 */
class SignupResponseHandler extends AccountResponseHandler {
    final MessageBuilder builder;
    final String password;
    final String mobile;

    SignupResponseHandler(RegisterCountinueActivity activity, Dialog dialog, MessageBuilder builder,
            String password, String mobile) {
        super(activity, dialog);
        this.builder = builder;
        this.password = password;
        this.mobile = mobile;
    }

    @Override
    void onOk(JSONObject reply) {
        JSONObject data = reply.optJSONObject("data");
        if (data != null) {
            PrefUtils.putString(activity, "uid", data.optString("uid"));
            PrefUtils.putString(activity, "auth_key", data.optString("auth_key"));
        }
        PrefUtils.putString(activity, "username", mobile);
        PrefUtils.putString(activity, "pwd", builder.encode(password));
        Intent intent = new Intent(activity, RegisterFinish.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("pwd", password);
        activity.startActivityForResult(intent, 999);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
