package com.galvotia.bolonggame.activity;

import android.app.Dialog;

import org.json.JSONObject;

/** The sign-up SMS code was sent: the "get code" button counts down. */
class CaptchaResponseHandler2 extends AccountResponseHandler {

    CaptchaResponseHandler2(RegisterActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        ((RegisterActivity) activity).startCountDown(60);
    }
}
