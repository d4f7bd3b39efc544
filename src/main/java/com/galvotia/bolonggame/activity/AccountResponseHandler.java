package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account screens' HTTP replies: the loading dialog is dismissed, a reply with status 200 goes
 * to onOk, any other shows the server's info in a tip.
 */
abstract class AccountResponseHandler extends AsyncHttpResponseHandler {
    final Activity activity;
    final Dialog dialog;

    AccountResponseHandler(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    abstract void onOk(JSONObject reply) throws JSONException;

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        dismiss();
        try {
            String text = new String(body, "utf-8");
            LogUtil.log(text);
            JSONObject reply = new JSONObject(text);
            if ("200".equals(reply.optString("status"))) {
                onOk(reply);
            } else {
                tip(reply.optString("info"));
            }
        } catch (Exception e) {
            tip("数据异常");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        dismiss();
        tip("网络连接失败");
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    private void tip(String info) {
        if (!activity.isFinishing()) {
            GetWidget.tip(activity, info).show();
        }
    }
}
