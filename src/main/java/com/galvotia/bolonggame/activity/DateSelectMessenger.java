/*
 * Turns a picked date into "year-month-day" text, so "1990", "5", "3" gives "1990-5-3", and sends
 * it to a handler as message 100 for type 1 or 101 for type 2.
 */
package com.galvotia.bolonggame.activity;

import android.os.Handler;
import android.os.Message;

import com.galvotia.bolonggame.view.DateSelectCallback;

final class DateSelectMessenger implements DateSelectCallback {
	final int type;
	final Handler handler;

	DateSelectMessenger(final int type, final Handler handler) {
		this.type = type;
		this.handler = handler;
	}

	@Override
	public void onDateSelected(String year, String month, String day) {
		String birthday = year + "-" + month + "-" + day;
		Message msg = new Message();
		if (type == 1) {
			msg.what = 100;
		} else if (type == 2) {
			msg.what = 101;
		}
		msg.obj = birthday;
		handler.sendMessage(msg);
	}
}
