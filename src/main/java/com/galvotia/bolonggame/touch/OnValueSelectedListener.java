package com.galvotia.bolonggame.touch;

public interface OnValueSelectedListener {
	/**
	 * @param value
	 *            the new value
	 */
	void onValueSelected(int value);
}
