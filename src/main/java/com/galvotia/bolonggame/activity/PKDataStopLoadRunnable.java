/*
 * Delayed task from PKDataHttpHandler's failure path that stops the activity list's load-more and
 * refresh indicators.
 */
package com.galvotia.bolonggame.activity;

class PKDataStopLoadRunnable implements Runnable {
    final PKDataHttpHandler handler;
    PKDataStopLoadRunnable(PKDataHttpHandler handler) { this.handler = handler; }
    @Override
    public void run() { handler.activity.listView.stopLoadMore(); handler.activity.listView.stopRefresh(); }
}
