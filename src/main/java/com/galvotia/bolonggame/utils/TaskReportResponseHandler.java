package com.galvotia.bolonggame.utils;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The answer to a task report; only logged.
 */
class TaskReportResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        LogUtil.log("task report: " + (body == null ? "" : new String(body)));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        LogUtil.log("task report failed: " + error);
    }
}
