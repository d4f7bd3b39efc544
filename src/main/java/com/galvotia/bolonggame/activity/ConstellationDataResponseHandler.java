/*
 * Receives the constellation data reply, records how long the request took, and forwards the body
 * to the activity's handler as message 1, together with the constellation it was requested for.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class ConstellationDataResponseHandler extends AsyncHttpResponseHandler {
	final ConstellationActivity activity;
	/**
	 * Time in milliseconds when the request was sent, measured against System.currentTimeMillis.
	 */
	final long startTime;
	final String constellation;

	ConstellationDataResponseHandler(final ConstellationActivity activity,final long startTime, final String constellation) {
		this.activity = activity;
		this.startTime = startTime;
		this.constellation = constellation;
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers, byte[] responseBody,
			Throwable error) {
		activity.requestDuration = (System.currentTimeMillis() - startTime);
		// Duration is clamped to at least 500 ms: a reply after 320 ms records 500, and one after
		// 800 ms records 800.
		if (activity.requestDuration < 500L)
			activity.requestDuration = 500L;
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers, byte[] responseBody) {
		activity.requestDuration = (System.currentTimeMillis() - startTime);
		if (activity.requestDuration < 500L)
			activity.requestDuration = 500L;
		try {
			String body = new String(responseBody, "utf-8");
			Message message = new Message();
			message.what = 1;
			message.obj = body;
			// currentConstellation is set before the message is sent, because
			// ConstellationDetailHandler reads it when it handles message 1.
			activity.currentConstellation = constellation;
			activity.handler.sendMessage(message);
		} catch (Exception e) {
		}
	}
}
