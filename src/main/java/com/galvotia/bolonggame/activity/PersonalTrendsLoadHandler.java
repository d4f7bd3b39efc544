/*
 * Handles a trends page request for PersonalTrendsActivity. Both callbacks store the time elapsed
 * since startTime in refreshDelay, raised to at least 500 ms. On failure it posts
 * PersonalTrendsStopLoadTask after that delay to stop the list's loading indicators. On success it
 * stores topic in cachedText and passes the body to the activity's handler as message 2.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PersonalTrendsLoadHandler extends AsyncHttpResponseHandler {

    /**
     * Package-visible so that PersonalTrendsStopLoadTask can reach the list view through this
     * handler.
     */
    final PersonalTrendsActivity activity;
    private final long startTime;
    private final String topic;

    PersonalTrendsLoadHandler(PersonalTrendsActivity activity, long startTime, String topic) {
        this.activity = activity;
        this.startTime = startTime;
        this.topic = topic;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // For example, a reply 120 ms after the start gives 500, while one after 800 ms keeps 800.
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        activity.topicListView.postDelayed(new PersonalTrendsStopLoadTask(this), activity.refreshDelay);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        try {
            String result = new String(responseBody, "utf-8");
            // 交给 Handler 处理
            Message message = new Message();
            message.what = 2;
            message.obj = result;
            // Set before sending, so the message handler reads this request's topic from
            // cachedText.
            activity.cachedText = topic;
            activity.handler.sendMessage(message);
        } catch (Exception e) {
        }
    }
}
