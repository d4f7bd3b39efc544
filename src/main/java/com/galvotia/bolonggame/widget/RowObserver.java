package com.galvotia.bolonggame.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds a HorizontalListView's row when its adapter's data change.
 */
class RowObserver extends DataSetObserver {
	private final HorizontalListView list;

	RowObserver(HorizontalListView list) {
		this.list = list;
	}

	@Override
	public void onChanged() {
		list.fillRow();
	}

	@Override
	public void onInvalidated() {
		list.fillRow();
	}
}
