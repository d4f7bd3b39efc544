package com.galvotia.bolonggame.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo grid of the personal space: an MGridView.
 */
public class MyGridViewForPersonal extends MGridView {

	public MyGridViewForPersonal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
