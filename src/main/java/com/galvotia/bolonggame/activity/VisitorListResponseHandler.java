package com.galvotia.bolonggame.activity;

import android.os.Message;
import android.widget.Toast;

import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** The recent visitors' reply: the dialog closes and the reply goes to the screen's handler. */
class VisitorListResponseHandler extends AsyncHttpResponseHandler {
    final VisitorActivity activity;
    final MDialog dialog;

    VisitorListResponseHandler(VisitorActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        Message msg = activity.handler.obtainMessage(0, new String(body));
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }
}
