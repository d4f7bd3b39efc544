package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.widget.MDialog;

import org.json.JSONObject;

/**
 * The profile of the new user is saved. Started by the sign-up steps, the password goes back
 * to them (request 999) and on to the login page, which logs in; started anew (after the crop
 * screen) it logs in over the socket itself.
 */
class UpdateDetailResponseHandler extends AccountResponseHandler {

    UpdateDetailResponseHandler(RegisterFinish activity, MDialog dialog) {
        super(activity, dialog);
    }

    @Override
    void onOk(JSONObject reply) {
        if (activity.getCallingActivity() == null) {
            ((RegisterFinish) activity).connectSocket();
        } else {
            Intent result = new Intent();
            result.putExtra("pwd", activity.getIntent().getStringExtra("pwd"));
            activity.setResult(999, result);
        }
        activity.finish();
    }
}
