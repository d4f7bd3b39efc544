/*
 * Posted after records are shown. It stops both XListView indicators and checks whether the end of
 * the data has been reached.
 */
package com.galvotia.bolonggame.fragment;

class LoadEndCheckTask implements Runnable {
    SingleGameRecordFragment fragment;
    LoadEndCheckTask(SingleGameRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.stopLoadMore();
        fragment.listView.stopRefresh();

        // Uses the last parsed reply. Example: a reply of 7 records sends message 0, which shows
        // the no-more-data text; a reply of 10 or more sends nothing.
        if(fragment.gameData.getData().getHistory_record_list().size() < 10) {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
