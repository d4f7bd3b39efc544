package com.galvotia.bolonggame.touch;

import com.galvotia.bolonggame.widget.WheelView;

/**
 * The interface for listener that will be called when item in wheel is selected
 */
public interface OnWheelItemSelectedListener {
	/**
	 * Callback method to be invoked when item in wheel is selected
	 * 
	 * @param widget
	 *            the wheel widget
	 * @param itemIndex
	 *            the index of item selected
	 */
	void onWheelItemSelected(WheelView widget, int itemIndex);
}
