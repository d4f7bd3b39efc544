package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Message;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.GetWidget;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message 1 carries the constellation data body and message 2 carries the detail body. Both come
 * from the response handlers as strings.
 */
class ConstellationDetailHandler extends MyHandler {
	final ConstellationActivity activity;

	ConstellationDetailHandler(ConstellationActivity paramActivity,
			Activity paramHandlerActivity) {
		super(paramHandlerActivity);

		this.activity = paramActivity;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 1:
			String str2 = (String) paramMessage.obj;
			// currentConstellation is set just before message 1 is sent, so it names the request
			// this body answers.
			activity.showConstellationData(str2, activity.currentConstellation);
			break;
		case 2:
			String str1 = (String) paramMessage.obj;
			try {
				JSONObject localJSONObject = new JSONObject(str1);
				int i = localJSONObject.getJSONObject("data")
						.getJSONObject("constellationDetail").length();
				// The detail block shows only when constellationDetail has more than 10 keys. Ten
				// or fewer hide it (0 is VISIBLE, 8 is GONE).
				if (i > 10) {
					activity.detailLayout.setVisibility(0);
					activity.showConstellationDetail(str1);
				} else {
					activity.detailLayout.setVisibility(8);
				}
			} catch (JSONException localJSONException) {
				// A missing "data" or "constellationDetail" object hides the block and shows a
				// retry dialog with its first button row hidden.
				activity.detailLayout.setVisibility(8);
				Dialog dialog = GetWidget.gameOver(activity,
						"星座运势正在加载，请稍后在试");
				View v = dialog.findViewById(R.id.cancel_match_request_btn);
				v.setVisibility(View.GONE);
				dialog.findViewById(R.id.re_match_confirm_btn).setOnClickListener(new DismissDialogListener(this, dialog));
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
}
