package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * On failure this toasts and closes the screen. On status 200 it clears the list, dismisses the
 * dialog and posts the body as message 1.
 */
class PersonalDataLoadResponseHandler extends AsyncHttpResponseHandler {
	final EditPersonalDataActivity activity;
	final MDialog dialog;
	PersonalDataLoadResponseHandler(final EditPersonalDataActivity activity,final MDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		// Decoded with the default charset. Any status other than 200 dismisses the dialog without posting.
		String str = new String(arg2);
		try {
			JSONObject localJSONObject = new JSONObject(str);
			int i = localJSONObject.optInt("status");
			if (i == 200) {
				if (activity.dataList.size() > 0)
					activity.dataList.clear();
			        
				dialog.dismiss();
				Message localMessage = new Message();
				localMessage.what = 1;
				localMessage.obj = str;
				activity.handler.sendMessage(localMessage);
			} else {
				dialog.dismiss();
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			dialog.dismiss();
		}
	}

}
