package com.galvotia.bolonggame.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Logs the server's answer to a PushApi call; nothing else depends on it.
 */
class PushResponseHandler extends AsyncHttpResponseHandler {

    private final String call;

    PushResponseHandler(String call) {
        this.call = call;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        LogUtil.log(call + ": " + ServerConfig.getStatus(body == null ? "" : new String(body)));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        LogUtil.log(call + " failed: " + statusCode);
    }
}
