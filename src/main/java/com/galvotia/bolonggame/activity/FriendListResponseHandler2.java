package com.galvotia.bolonggame.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * The recommend list reply: hands it to handleRecommendResponse with the request's tag. The
 * pull-down header stays at least MIN_REFRESH_MILLIS from the request on.
 */
class FriendListResponseHandler2 extends AsyncHttpResponseHandler {

    private static final long MIN_REFRESH_MILLIS = 1000;

    final RecommendFriendAcitivity activity;
    final long startTime;
    final String tag;

    FriendListResponseHandler2(RecommendFriendAcitivity activity, long startTime, String tag) {
        this.activity = activity;
        this.startTime = startTime;
        this.tag = tag;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.refreshDelayMillis = Math.max(0, MIN_REFRESH_MILLIS - (System.currentTimeMillis() - startTime));
        try {
            activity.handleRecommendResponse(new String(responseBody, "utf-8"), tag);
        } catch (UnsupportedEncodingException e) {
            onFailure(statusCode, headers, responseBody, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.friendListView.stopRefresh();
        activity.friendListView.stopLoadMore();
    }
}
