/*
 * Stops the load-more and refresh indicators of the response handler's fragment. It runs through
 * listView.postDelayed after minDelay.
 */
package com.galvotia.bolonggame.fragment;

class StopLoadingTask implements Runnable {
    final SingleGameResponseHandler responseHandler;

    StopLoadingTask(SingleGameResponseHandler handler) {
        this.responseHandler = handler;
    }

    @Override
    public void run() {
        responseHandler.fragment.listView.stopLoadMore();
        responseHandler.fragment.listView.stopRefresh();
    }
}
