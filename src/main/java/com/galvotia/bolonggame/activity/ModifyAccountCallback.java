package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

/** The reply of modify-account-message goes to the screen's handler as message 1. */
class ModifyAccountCallback extends AsyncHttpResponseHandler {
    final ActiveInfoActivity activity;

    ModifyAccountCallback(ActiveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            Message message = activity.handler.obtainMessage(1, new String(responseBody, "utf-8"));
            activity.handler.sendMessage(message);
        } catch (UnsupportedEncodingException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
}
