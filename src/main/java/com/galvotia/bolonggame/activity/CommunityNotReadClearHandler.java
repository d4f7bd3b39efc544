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

	public void onFailure(int i, Header aheader[], byte abyte0[], Throwable throwable) {
	}

	public void onSuccess(int i, Header aheader[], byte abyte0[]) {
		try {
			String s = new String(abyte0, "utf-8");
			JSONObject jsonobject = new JSONObject(s);
			LogUtil.debug(s);
			if ("200".equals(jsonobject.optString("status"))) {
				activity.notReadList.clear();
				activity.handler.sendEmptyMessage(2);
			}
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
			unsupportedencodingexception.printStackTrace();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
