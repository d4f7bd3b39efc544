package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommunityNotReadClearHandler extends AsyncHttpResponseHandler {
	final CommunityNotReadActivity activity;

	CommunityNotReadClearHandler(CommunityNotReadActivity _activity) {
		super();
		activity = _activity;
	}

	public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable) {
	}

	public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
		try {
			String body = new String(responseBody, "utf-8");
			JSONObject json = new JSONObject(body);
			LogUtil.debug(body);
			if ("200".equals(json.optString("status"))) {
				activity.notReadList.clear();
				activity.handler.sendEmptyMessage(2);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
