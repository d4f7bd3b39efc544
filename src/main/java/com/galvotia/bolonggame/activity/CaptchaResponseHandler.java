package com.galvotia.bolonggame.activity;

import android.app.Dialog;

import org.json.JSONObject;

/** The reset-password SMS code was sent: the "get code" button counts down. */
class CaptchaResponseHandler extends AccountResponseHandler {

    CaptchaResponseHandler(FindPwd1Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        ((FindPwd1Activity) activity).startCountDown(60);
    }
}
