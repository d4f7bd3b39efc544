package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A chat history list: pulling its top down asks for older messages. It has no load more.
 */
public class DropdownListView extends XListView {

	public interface OnRefreshListenerHeader {
		void onRefresh();
	}

	private OnRefreshListenerHeader headerListener;

	public DropdownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setPullLoadEnable(false);
	}

	public void setOnRefreshListenerHead(OnRefreshListenerHeader listener) {
		headerListener = listener;
	}

	public void onRefreshCompleteHeader() {
		stopRefresh();
	}

	@Override
	protected void onPullRefresh() {
		if (headerListener != null) {
			headerListener.onRefresh();
		}
	}
}
