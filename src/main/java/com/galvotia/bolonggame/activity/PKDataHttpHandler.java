/*
 * Receives the game-record page reply for PKDataActivity. Both outcomes store in refreshDelay how
 * long the request took, with a floor of 500 ms. A failure uses that delay to stop the list's
 * refresh and load-more indicators. A success sets loadMode to this request's pageKey, then hands
 * the decoded body to the activity's handler as message 2.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class PKDataHttpHandler extends AsyncHttpResponseHandler {
    final PKDataActivity activity;
    final long startTime;
    final String pageKey;
    PKDataHttpHandler(PKDataActivity activity, long startTime, String pageKey) {
        this.activity = activity; this.startTime = startTime; this.pageKey = pageKey;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Example: a reply after 120 ms gives 120, which is raised to 500; a reply after 800 ms
        // stays at 800.
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) activity.refreshDelay = 500;
        activity.listView.postDelayed(new PKDataStopLoadRunnable(this), activity.refreshDelay);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.refreshDelay = System.currentTimeMillis() - startTime;
        if (activity.refreshDelay < 500) activity.refreshDelay = 500;
        try {
            String data = new String(responseBody, "utf-8");
            Message message = new Message();
            message.what = 2;
            message.obj = data;
            // loadMode is set before the message is sent, so PKDataHandler parses the body with
            // this request's mode.
            activity.loadMode = pageKey;
            activity.handler.sendMessage(message);
        } catch (Exception e) {}
    }
}
