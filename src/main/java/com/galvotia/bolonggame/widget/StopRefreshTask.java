package com.galvotia.bolonggame.widget;

/**
 * Ends an XListView's refresh.
 */
class StopRefreshTask implements Runnable {
	private final XListView list;

	StopRefreshTask(XListView list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.stopRefresh();
	}
}
