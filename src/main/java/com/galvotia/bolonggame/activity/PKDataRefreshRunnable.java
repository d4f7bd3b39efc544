/*
 * Stops the list's load-more and refresh indicators, then checks the size of the loaded page and
 * asks PKDataActivity's handler to mark the list as exhausted.
 */
package com.galvotia.bolonggame.activity;

class PKDataRefreshRunnable implements Runnable {
    final PKDataActivity activity;
    PKDataRefreshRunnable(PKDataActivity activity) { this.activity = activity; }
    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        // fewer than 10 records: nothing more to load
        if(activity.data.getData().getGame_record_list().size()<10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
