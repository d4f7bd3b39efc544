package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

/**
 * A ListView with pull to refresh and load more. Pulling the top of the list down past the
 * header's full height and letting go calls onRefresh; scrolling to the end, or tapping the
 * footer, calls onLoadMore. The caller ends each with stopRefresh or stopLoadMore. The header is
 * the list's first row.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** Drag distance per pixel of header shown. */
	private static final float PULL_RATIO = 1.8f;

	private IXListViewListener listener;
	private final View headerContent;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerHint;
	private CharSequence loadMoreText;
	private final int readyHeight;
	private int headerHeight;
	private float lastY = -1;
	private boolean pullRefreshEnable = true;
	private boolean pullLoadEnable = true;
	private boolean refreshing;
	private boolean loading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.xlistview_header, this, false);
		headerContent = header.findViewById(R.id.xlistview_header_content);
		headerHint = (TextView) header.findViewById(R.id.xlistview_header_hint);
		headerTime = (TextView) header.findViewById(R.id.xlistview_header_time);
		addHeaderView(header, null, false);
		View footer = inflater.inflate(R.layout.xlistview_footer, this, false);
		footerHint = (TextView) footer.findViewById(R.id.xlistview_footer_content);
		footerHint.setOnClickListener(this);
		loadMoreText = footerHint.getText();
		addFooterView(footer, null, false);
		readyHeight = (int) (60 * getResources().getDisplayMetrics().density);
		setHeaderHeight(0);
		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		footerHint.setVisibility(enable ? VISIBLE : GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(getContext().getString(R.string.xlistview_header_last_time) + time);
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
	}

	/** Ends the refresh after delay milliseconds. */
	public void stopRefresh(long delay) {
		postDelayed(new StopRefreshTask(this), delay);
	}

	public void stopLoadMore() {
		loading = false;
		footerHint.setText(loadMoreText);
	}

	/** The footer's text while not loading, e.g. that there is no more. */
	public void setLoadMoreText(String text) {
		loadMoreText = text;
		if (!loading) {
			footerHint.setText(text);
		}
	}

	public void setFooterViewVisity(int visibility) {
		footerHint.setVisibility(visibility);
	}

	private void setHeaderHeight(int height) {
		headerHeight = Math.max(0, height);
		headerContent.getLayoutParams().height = headerHeight;
		headerContent.requestLayout();
		if (!refreshing) {
			headerHint.setText(headerHeight >= readyHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
	}

	private void startRefresh() {
		refreshing = true;
		setHeaderHeight(readyHeight);
		headerHint.setText(R.string.xlistview_header_hint_loading);
		onPullRefresh();
	}

	/** Called when a pull refreshes the list. */
	protected void onPullRefresh() {
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || loading) {
			return;
		}
		loading = true;
		footerHint.setText(R.string.xlistview_header_hint_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
					&& (headerHeight > 0 || dy > 0)) {
				setHeaderHeight(headerHeight + (int) (dy / PULL_RATIO));
				setSelection(0);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				if (pullRefreshEnable && headerHeight >= readyHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	/** A tap on the footer loads more. */
	@Override
	public void onClick(View v) {
		startLoadMore();
	}
}
