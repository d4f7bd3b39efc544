/*
 * Handles the constellation detail reply and posts the raw body as message 2 to the activity's
 * handler only when its JSON status is 200; a network failure shows a toast instead.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class ConstellationDetailResponseHandler extends AsyncHttpResponseHandler {
	final ConstellationActivity activity;

	ConstellationDetailResponseHandler(ConstellationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int statusCode,
			Header[] headers, byte[] responseBody,
			Throwable error) {
		String message = "哎呦，小胡巴发现网络不稳定，请再试试！";
		MToast.show(activity, message, 0);
	}

	@Override
	public void onSuccess(int statusCode,
			Header[] headers, byte[] responseBody) {
		try {
			String body = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(body);
			// optInt returns 0 for a missing status, so such replies are dropped without any
			// message.
			if (200 == json.optInt("status")) {
				Message message = new Message();
				message.what = 2;
				message.obj = body;
				activity.handler.sendMessage(message);
			}
		} catch (Exception e) {
			// Decoding or parsing errors are printed, and nothing is posted.
			e.printStackTrace();
		}
	}
}
