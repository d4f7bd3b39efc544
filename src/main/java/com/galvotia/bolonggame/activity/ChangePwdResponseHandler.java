/*
 * Receives the HTTP reply to a password change made by ChangePasswordActivity and closes the
 * progress dialog it was given once the call ends. On status "200" it toasts the server's info
 * text, stores the new password and closes the activity. Any other status opens a tip dialog with
 * that text, which DismissDialogClickListener closes when its OK view is tapped.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.widget.TextView;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ChangePwdResponseHandler extends AsyncHttpResponseHandler {
    final ChangePasswordActivity activity;
    final MDialog dialog;

    ChangePwdResponseHandler(ChangePasswordActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // On failure the body is only logged when one came back; no message is shown to the user.
        if (responseBody != null) {
            String data;
            try {
                data = new String(responseBody, "utf-8");
                LogUtil.logInfo(data);
            } catch (UnsupportedEncodingException e) {
            }
        }
        if (!activity.isFinishing())
            dialog.dismiss();
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            // The body is decoded as UTF-8. If it is not valid JSON, the user is shown a
            // message that the reply could not be read.
            String body = new String(responseBody, "utf-8");
            LogUtil.logInfo(body);
            JSONObject json = new JSONObject(body);
            // optString turns a numeric 200 into "200" as well, so either JSON form matches. A
            // missing status gives an empty string and takes the else branch.
            if ("200".equals(json.optString("status"))) {
                MToast.show(activity, json.optString("info"), 1000);
                // The activity's newPassword (encrypted) is stored under "pwd" only on success, and
                // before the activity finishes.
                PrefUtils.putString(activity, "pwd",
                        activity.newPassword);
                activity.finish();
            } else {
                // The tip is built even when the activity is finishing but is shown only
                // otherwise. Its OK view is looked up by R.id.tv_ok after show().
                Dialog tip = GetWidget.tip(activity, json.optString("info"));
                if (!activity.isFinishing())
                    tip.show();
                ((TextView) tip.findViewById(R.id.tv_ok)).setOnClickListener(new DismissDialogClickListener(this, tip));
            }
        } catch (UnsupportedEncodingException e) {
        } catch (JSONException e) {
            if (!activity.isFinishing())
                MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 1000);
        }
    }
}
