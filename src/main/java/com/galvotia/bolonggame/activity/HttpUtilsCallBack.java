package com.galvotia.bolonggame.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * An http reply in three parts: the upload progress, a failure with its text, the body of a
 * success.
 */
abstract class HttpUtilsCallBack extends AsyncHttpResponseHandler {

    protected abstract void onLoading(long count, long current);

    protected abstract void onFailure(String info);

    protected abstract void onSuccess(byte[] body);

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        onLoading(totalSize, bytesWritten);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        onSuccess(body);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        onFailure(error == null ? String.valueOf(statusCode) : error.toString());
    }
}
