package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.galvotia.bolonggame.touch.OnScrollChangedListener;

/**
 * A ScrollView that reports its scrolling to a listener.
 */
public class MyScrollView extends ScrollView {
	private OnScrollChangedListener listener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScrollViewListener(OnScrollChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			listener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
