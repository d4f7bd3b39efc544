package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CommunityRefreshHandler extends AsyncHttpResponseHandler {
    final CommunityActivity activity;
    final long startTime;
    final String topicId;
    
    CommunityRefreshHandler(CommunityActivity activity, long startTime, String topicId) {
        this.activity = activity;
        this.startTime = startTime;
        this.topicId = topicId;
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Keep the refresh indicator visible for at least 500 ms
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        activity.topicListView.postDelayed(new StopRefreshRunnable(this), activity.refreshDelay);
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) {
            activity.refreshDelay = 500;
        }
        
        try {
            String result = new String(responseBody, "utf-8");
            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            activity.savedResult = topicId;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
        }
    }
}
