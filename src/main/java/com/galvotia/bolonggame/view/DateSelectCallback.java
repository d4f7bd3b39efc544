package com.galvotia.bolonggame.view;

/**
 * Receives the date picked in a DateSelectDialog; month and day without leading zeros.
 */
public interface DateSelectCallback {

	void onDateSelected(String year, String month, String day);
}
