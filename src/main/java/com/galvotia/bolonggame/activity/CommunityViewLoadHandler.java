package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class CommunityViewLoadHandler extends AsyncHttpResponseHandler {
	final CommunityViewActivity activity;
	final long startTime;
	final String query;

	CommunityViewLoadHandler(CommunityViewActivity communityviewactivity, long l, String s) {
		super();
		activity = communityviewactivity;
		startTime = l;
		query = s;
	}

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
		activity.refreshDelay = System.currentTimeMillis() - startTime;
		if (activity.refreshDelay < 500L)
			activity.refreshDelay = 500L;
		activity.listView.postDelayed(new LoadStopTask(this), activity.refreshDelay);
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		activity.refreshDelay = System.currentTimeMillis() - startTime;
		if (activity.refreshDelay < 500L)
			activity.refreshDelay = 500L;
		try {
			String s = new String(abyte0, "utf-8");
			Message message = new Message();
			message.what = 1;
			message.obj = s;
			activity.pageTag = query;
			activity.handler.sendMessage(message);
		} catch (Exception exception) {
		}
	}
}
