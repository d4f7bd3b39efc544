package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list whose top can be pulled down to reload it. The listener reloads at once, so the refresh
 * ends when it returns.
 */
public class CustomListView extends XListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener refreshListener;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnable(false);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	protected void onPullRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
		stopRefresh();
	}
}
