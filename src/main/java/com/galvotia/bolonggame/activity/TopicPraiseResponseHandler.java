package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The reply of get-topic-praise-list: handed to the screen's handler with the load type; the
 * refresh indicator shows for at least 500 ms.
 */
class TopicPraiseResponseHandler extends AsyncHttpResponseHandler {
    final TopicPraiseListActivity activity;
    final long startTime;
    final String type;

    TopicPraiseResponseHandler(TopicPraiseListActivity activity, long startTime, String type) {
        this.activity = activity;
        this.startTime = startTime;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.delayMs = Math.max(500, System.currentTimeMillis() - startTime);
        try {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = new String(responseBody, "utf-8");
            activity.label = type;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
