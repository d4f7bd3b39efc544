package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CommunityViewLoadHandler extends AsyncHttpResponseHandler {
	final CommunityViewActivity activity;
	final long startTime;
	final String query;

	CommunityViewLoadHandler(CommunityViewActivity activity, long startTime, String query) {
		super();
		this.activity = activity;
		this.startTime = startTime;
		this.query = query;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
		activity.refreshDelay = System.currentTimeMillis() - startTime;
		if (activity.refreshDelay < 500L)
			activity.refreshDelay = 500L;
		activity.listView.postDelayed(new LoadStopTask(this), activity.refreshDelay);
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		activity.refreshDelay = System.currentTimeMillis() - startTime;
		if (activity.refreshDelay < 500L)
			activity.refreshDelay = 500L;
		try {
			String body = new String(responseBody, "utf-8");
			Message message = new Message();
			message.what = 1;
			message.obj = body;
			activity.pageTag = query;
			activity.handler.sendMessage(message);
		} catch (Exception exception) {
		}
	}
}
