package com.galvotia.bolonggame.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvotia.bolonggame.R;

/**
 * Wraps one scrolling view (its child in the layout). Pulling that view down at its top, or up at
 * its end, past the bar's full height and letting go calls onHeaderRefresh or onFooterRefresh;
 * onHeaderRefreshComplete and onFooterRefreshComplete hide the bars again.
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private TextView header;
	private TextView footer;
	private View content;
	private final int touchSlop;
	private final int readyHeight;
	private float downY;
	/** How far the bar is pulled out: above zero the header, below zero the footer. */
	private int pull;
	private boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		readyHeight = (int) (60 * getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		content = getChildAt(0);
		content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		header = newBar();
		addView(header, 0);
		footer = newBar();
		addView(footer);
	}

	private TextView newBar() {
		TextView bar = new TextView(getContext());
		bar.setGravity(Gravity.CENTER);
		bar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return bar;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
		setPull(0);
	}

	public void onFooterRefreshComplete() {
		refreshing = false;
		setPull(0);
	}

	private void setPull(int pull) {
		this.pull = pull;
		header.getLayoutParams().height = Math.max(pull, 0);
		footer.getLayoutParams().height = Math.max(-pull, 0);
		boolean ready = Math.abs(pull) >= readyHeight;
		header.setText(ready ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
		footer.setText(ready ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			float dy = ev.getY() - downY;
			if (dy > touchSlop && headerListener != null && !content.canScrollVertically(-1)) {
				return true;
			}
			if (dy < -touchSlop && footerListener != null && !content.canScrollVertically(1)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing) {
				setPull((int) ((ev.getY() - downY) / 2));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (refreshing) {
				return true;
			}
			if (pull >= readyHeight && headerListener != null) {
				refreshing = true;
				setPull(readyHeight);
				header.setText(R.string.xlistview_header_hint_loading);
				headerListener.onHeaderRefresh(this);
			} else if (-pull >= readyHeight && footerListener != null) {
				refreshing = true;
				setPull(-readyHeight);
				footer.setText(R.string.xlistview_header_hint_loading);
				footerListener.onFooterRefresh(this);
			} else {
				setPull(0);
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
