/*
 * Handles the reply to a profile update. On status "200" it copies the returned fields from
 * data.update-message into saved preferences, sets a result, finishes the screen, and pops it from
 * ActivityStack2 with a slide transition. Other statuses show the server's info text in a tip
 * dialog, while network failures and unreadable replies dismiss the progress dialog and show a
 * toast.
 */
package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpdatePersonalDataResponseHandler extends AsyncHttpResponseHandler {
	
	final EditPersonalDataActivity activity;
	final MDialog dialog;

	UpdatePersonalDataResponseHandler(final EditPersonalDataActivity activity, final MDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			byte[] responseBody, Throwable error) {
		if (!activity.isFinishing() && responseBody != null)
			new String(responseBody);
		dialog.dismiss();
		MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			byte[] responseBody) {
		String status;
		try {
			String body = new String(responseBody, "utf-8");
			LogUtil.log(body + "vgaeg");
			JSONObject json = new JSONObject(body);
			status = json.optString("status");
			LogUtil.log(body);
			// The dialog is dismissed before the status check, so it closes on both branches, but
			// only while the activity is not finishing.
			if (!activity.isFinishing()) {
				dialog.dismiss();
			}
			if ("200".equals(status)) {
				// getJSONObject throws when data or update-message is missing; the catch below
				// then shows the network toast even though the server answered.
				JSONObject updateMessage = json.getJSONObject(
						"data").getJSONObject("update-message");

				// An empty or missing portrait keeps the one already saved, while nick_name,
				// address, age and sex are always overwritten, with "" when a field is absent.
				if (!"".equals(updateMessage.optString("portrait"))) {
					PrefUtils.putString(activity, "portrait",
							updateMessage.optString("portrait"));
					LogUtil.log("图片");
				}
				PrefUtils.putString(activity, "nick_name",
						updateMessage.optString("nick_name"));
				PrefUtils.putString(activity, "address",
						updateMessage.optString("address"));
				PrefUtils.putString(activity, "age",
						updateMessage.optString("age"));
				PrefUtils.putString(activity, "sex",
						updateMessage.optString("sex"));
				// The signature is saved only when the edit field is non-empty, so clearing the
				// field leaves the old saved signature in place.
				if (!activity.signatureEdit.getText().toString().equals("")) {
					PrefUtils.putString(
							activity,
							"individual_signature",
							updateMessage
									.optString("individual_signature"));
				}
				// Result code 22 is set before finish is called.
				activity.setResult(22);
				Toast.makeText(activity, "修改完成", 0).show();
				activity.finish();
				activity.setResult(0);
				ActivityStack2.popCurrent();
				activity.overridePendingTransition(R.anim.base_slide_left_in, R.anim.base_slide_right_out);				
			} else {
				GetWidget.tip(activity, json.optString("info"))
						.show();
			}
		} catch (UnsupportedEncodingException | JSONException e) {
			// Errors are shown only while the activity is still open.
			if (!activity.isFinishing()) {
				dialog.dismiss();
				MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
			}
		}
	}
}
