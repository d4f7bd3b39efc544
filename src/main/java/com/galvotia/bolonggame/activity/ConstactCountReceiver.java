/*
 * Broadcast receiver that counts incoming world messages for the contacts activity and refreshes
 * its world badge with the running total.
 */
package com.galvotia.bolonggame.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class ConstactCountReceiver extends BroadcastReceiver {
	final ConstactActivity activity;

	ConstactCountReceiver(ConstactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts that arrive while the activity is finishing are dropped.
		if (!activity.isFinishing()){
			try {
				String data = intent.getStringExtra("data");
				JSONObject json = new JSONObject(data);
				String status = json.optString("status");
				json.optString("info");
				// optString yields an empty string for a missing status, so only a literal "200"
				// counts; for example, three such broadcasts raise worldMsgCount from 0 to 3.
				if (status.equals("200")) {
					activity.worldMsgCount += 1;
					activity.setWorldBadge(false, activity.worldMsgCount);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
