/*
 * Main-thread handler for the edit-profile screen. Message 1 carries the profile JSON, which is
 * parsed with Gson into PersonalSpaceData, stored on the activity and shown; message 100 carries
 * the birthday text from DateSelectMessenger for the birthday field. Other codes are ignored.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

import com.galvotia.bolonggame.model.PersonalSpaceData;

class PersonalDataHandler extends Handler {

	final EditPersonalDataActivity activity;

	PersonalDataHandler(final EditPersonalDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			String body = (String) msg.obj;
			activity.personalData = ((PersonalSpaceData) activity.gson.fromJson(body,
					PersonalSpaceData.class));
			activity.fillPersonalData(activity.personalData);
			break;
		case 100:
			String birthday = (String) msg.obj;
			activity.birthdayText.setText(birthday);
			break;
		}
	}
}
