package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.content.Intent;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.MToast;

import org.json.JSONObject;

/** The password is reset: the new one goes back to the first step as "pwd". */
class ResetPasswordResponseHandler extends AccountResponseHandler {

    ResetPasswordResponseHandler(FindPwd2Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        MToast.show(activity, reply.optString("info"), 1000);
        Intent result = new Intent();
        result.putExtra("pwd", ((FindPwd2Activity) activity).newPasswordInput.getText().toString());
        activity.setResult(999, result);
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
