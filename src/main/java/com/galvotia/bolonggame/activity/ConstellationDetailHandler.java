/*
 * Main-thread handler for the constellation screen: message 1, posted by
 * ConstellationDataResponseHandler, renders the data body for the stored constellation; message 2,
 * posted by ConstellationDetailResponseHandler, decides whether the detail section is shown and
 * renders it. Other codes are ignored.
 */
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

class ConstellationDetailHandler extends MyHandler {
	final ConstellationActivity activity;

	ConstellationDetailHandler(ConstellationActivity activity,
			Activity handlerActivity) {
		super(handlerActivity);

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String dataBody = (String) msg.obj;
			activity.showConstellationData(dataBody, activity.currentConstellation);
			break;
		case 2:
			String detailBody = (String) msg.obj;
			try {
				JSONObject json = new JSONObject(detailBody);
				// Counts the keys in data.constellationDetail; if either level is missing,
				// JSONException is thrown and handled by the catch below.
				int detailKeyCount = json.getJSONObject("data")
						.getJSONObject("constellationDetail").length();
				// More than 10 keys counts as a full detail: 11 keys show the layout (0 is
				// VISIBLE), and 10 or fewer hide it (8 is GONE).
				if (detailKeyCount > 10) {
					activity.detailLayout.setVisibility(0);
					activity.showConstellationDetail(detailBody);
				} else {
					activity.detailLayout.setVisibility(8);
				}
			} catch (JSONException e) {
				// On malformed detail, the section is hidden and a dialog appears whose cancel
				// button is hidden and whose confirm button only dismisses it.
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
