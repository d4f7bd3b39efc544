package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;

import com.galvotia.bolonggame.R;

import org.json.JSONObject;

/** The sign-up code is right: the second step, whose "pwd" comes back as request 999. */
class VerifyCodeResponseHandler2 extends AccountResponseHandler {

    VerifyCodeResponseHandler2(RegisterActivity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        RegisterActivity register = (RegisterActivity) activity;
        Intent intent = new Intent(register, RegisterCountinueActivity.class);
        intent.putExtra("username", register.mobileInput.getText().toString());
        intent.putExtra("captcha", register.codeInput.getText().toString());
        register.startActivityForResult(intent, 999);
        register.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
