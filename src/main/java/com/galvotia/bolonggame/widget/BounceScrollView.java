package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that may be dragged past its ends by up to maxScrollHeight pixels and springs
 * back.
 */
public class BounceScrollView extends ScrollView {
	private int maxScrollHeight;

	public BounceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_ALWAYS);
	}

	public void setMaxScrollHeight(int maxScrollHeight) {
		this.maxScrollHeight = maxScrollHeight;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
			int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
			boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxScrollHeight, isTouchEvent);
	}
}
