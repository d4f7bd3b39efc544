package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** A page of played games: the pull bars close and a 200 reply goes to the handler as message 0. */
class MyGameHttpHandler extends AsyncHttpResponseHandler {
    final MyGameActivity activity;
    final Dialog dialog;

    MyGameHttpHandler(MyGameActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    private void done() {
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        activity.refreshView.onHeaderRefreshComplete();
        activity.refreshView.onFooterRefreshComplete();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        done();
        String result = new String(body);
        try {
            if (new JSONObject(result).optInt("status") == 200) {
                Message msg = activity.handler.obtainMessage(0, result);
                activity.handler.sendMessage(msg);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        done();
    }
}
