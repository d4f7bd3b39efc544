/*
 * Scroll listener for the constellation list that switches the header style based on scroll
 * offset, and asks for the next page when the list comes to rest on its last row.
 */
package com.galvotia.bolonggame.activity;

import android.view.View;
import android.widget.AbsListView;

import com.galvotia.bolonggame.R;

class ConstellationScrollListener implements AbsListView.OnScrollListener {
	final ConstellationActivity activity;

	ConstellationScrollListener(ConstellationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Runs on every scroll callback: above an offset of 100 the header turns solid and shows
		// title and divider; at 100 or less it returns to the rounded background with both hidden.
		if (activity.getScrollOffset() > 100) {
			activity.header.setBackgroundResource(R.color.base_red_deep);
			activity.headerDivider.setVisibility(View.VISIBLE);
			activity.headerTitle.setVisibility(View.VISIBLE);
		} else {
			activity.header.setBackgroundResource(R.drawable.base_red_round);
			activity.headerTitle.setVisibility(View.GONE);
			activity.headerDivider.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// State 0 is SCROLL_STATE_IDLE, and the last visible position equals count minus one only
		// when the final row is on screen (for example, 20 rows with last visible 19); each stop
		// at the bottom calls loadData again.
		if ((scrollState == 0)
				&& (view.getLastVisiblePosition() == -1 + view.getCount())) {
			activity.loadMoreView.setVisibility(View.VISIBLE);
			activity.loadData("pullup");
		}
	}
}
