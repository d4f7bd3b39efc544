package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Both outcomes record the request duration with a floor of 500 ms. For example, 120 ms is stored
 * as 500 and 800 ms stays 800.
 */
class ConstellationDataResponseHandler extends AsyncHttpResponseHandler {
	final ConstellationActivity activity;
	final long startTime;
	final String constellation;

	ConstellationDataResponseHandler(final ConstellationActivity activity,final long startTime, final String constellation) {
		this.activity = activity;
		this.startTime = startTime;
		this.constellation = constellation;
	}

	@Override
	public void onFailure(int paramInt,
			Header[] paramArrayOfHeader, byte[] paramArrayOfByte,
			Throwable paramThrowable) {
		activity.requestDuration = (System.currentTimeMillis() - startTime);
		if (activity.requestDuration < 500L)
			activity.requestDuration = 500L;
	}

	@Override
	public void onSuccess(int paramInt,
			Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
		// No status check is made here. Any successful HTTP body is forwarded as message 1.
		activity.requestDuration = (System.currentTimeMillis() - startTime);
		if (activity.requestDuration < 500L)
			activity.requestDuration = 500L;
		try {
			String str2 = new String(paramArrayOfByte, "utf-8");
			Message localMessage = new Message();
			localMessage.what = 1;
			localMessage.obj = str2;
			// This is set before sending so the handler shows the body under the constellation
			// this request was made for.
			activity.currentConstellation = constellation;
			activity.handler.sendMessage(localMessage);
		} catch (Exception localException) {
		}
	}
}
