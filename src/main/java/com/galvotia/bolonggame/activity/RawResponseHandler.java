package com.galvotia.bolonggame.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Hands the recommended friends (/v1/friend/get-recommend-list) to MainActivity as message 53.
 */
class RawResponseHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    RawResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        ResponseForwardHandler.forward(activity, body, 53);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
