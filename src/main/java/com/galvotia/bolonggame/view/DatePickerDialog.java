package com.galvotia.bolonggame.view;

import android.content.Context;

/**
 * The registration screen's name for the DateSelectDialog.
 */
public class DatePickerDialog extends DateSelectDialog {

	public DatePickerDialog(Context context, DateSelectCallback callback, int year, int month,
			int day, int width, int height, String title) {
		super(context, callback, year, month, day, width, height, title);
	}
}
