package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;

import com.galvotia.bolonggame.R;

import org.json.JSONObject;

/** The reset-password code is right: the new password step, whose "pwd" comes back as request 999. */
class VerifyCodeResponseHandler extends AccountResponseHandler {

    VerifyCodeResponseHandler(FindPwd1Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        FindPwd1Activity findPwd = (FindPwd1Activity) activity;
        Intent intent = new Intent(findPwd, FindPwd2Activity.class);
        intent.putExtra("username", findPwd.mobileInput.getText().toString());
        intent.putExtra("captcha", findPwd.codeInput.getText().toString());
        findPwd.startActivityForResult(intent, 999);
        findPwd.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
}
