/*
 * Handles the profile load reply. A network failure shows a toast, dismisses the progress dialog
 * and closes the activity; a status 200 reply empties the activity's data list and passes the body
 * to the handler as message 1, which PersonalDataHandler parses into the form.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalDataLoadResponseHandler extends AsyncHttpResponseHandler {
	final EditPersonalDataActivity activity;
	final MDialog dialog;
	PersonalDataLoadResponseHandler(final EditPersonalDataActivity activity,final MDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
		dialog.dismiss();
		activity.finish();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decoded with the default charset. Any status other than 200 dismisses the dialog without posting.
		String body = new String(responseBody);
		try {
			JSONObject json = new JSONObject(body);
			int status = json.optInt("status");
			if (status == 200) {
				// The list is emptied before the new profile is posted, so no earlier entries
				// remain when it is filled.
				if (activity.dataList.size() > 0)
					activity.dataList.clear();
			        
				// The dialog is dismissed in each of the three outcomes (status 200, other status,
				// and parse error).
				dialog.dismiss();
				Message message = new Message();
				message.what = 1;
				message.obj = body;
				activity.handler.sendMessage(message);
			} else {
				dialog.dismiss();
			}
		} catch (JSONException e) {
			// A body that is not JSON is only printed, and the activity stays open.
			e.printStackTrace();
			dialog.dismiss();
		}
	}

}
