package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * A visitor page's reply. The indicators stop after the request's own time, at least 500 ms;
 * the reply goes to the handler with its load type in label.
 */
class VisitorNewResponseHandler extends AsyncHttpResponseHandler {
    final VisitorNewActivity activity;
    final long begin;
    final String type;

    VisitorNewResponseHandler(VisitorNewActivity activity, long begin, String type) {
        this.activity = activity;
        this.begin = begin;
        this.type = type;
    }

    private void measure() {
        activity.delayMs = Math.max(500, System.currentTimeMillis() - begin);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        measure();
        activity.label = type;
        Message msg = activity.handler.obtainMessage(1, new String(body));
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        measure();
        activity.listView.postDelayed(new VisitorNewResultRunnable(activity, null), activity.delayMs);
    }
}
