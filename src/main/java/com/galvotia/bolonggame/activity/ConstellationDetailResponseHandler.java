package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The detail body goes to the handler as message 2 only when status is 200. Any other status is
 * dropped without notice.
 */
class ConstellationDetailResponseHandler extends AsyncHttpResponseHandler {
	final ConstellationActivity activity;

	ConstellationDetailResponseHandler(ConstellationActivity paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public void onFailure(int paramInt,
			Header[] paramArrayOfHeader, byte[] paramArrayOfByte,
			Throwable paramThrowable) {
		String str = "哎呦，小胡巴发现网络不稳定，请再试试！";
		MToast.show(activity, str, 0);
	}

	@Override
	public void onSuccess(int paramInt,
			Header[] paramArrayOfHeader, byte[] paramArrayOfByte) {
		try {
			// The body is decoded as UTF-8. Decoding or parse errors are printed and nothing is
			// sent.
			String str = new String(paramArrayOfByte, "utf-8");
			JSONObject localJSONObject = new JSONObject(str);
			if (200 == localJSONObject.optInt("status")) {
				Message localMessage = new Message();
				localMessage.what = 2;
				localMessage.obj = str;
				activity.handler.sendMessage(localMessage);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
