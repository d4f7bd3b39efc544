package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.model.VisitorData;
import com.galvotia.bolonggame.model.Visitor_Data;

/** Stops both indicators; a reply with fewer than 10 visitors is the last page. */
class VisitorNewResultRunnable implements Runnable {
    final VisitorNewActivity activity;
    final VisitorData data;

    VisitorNewResultRunnable(VisitorNewActivity activity, VisitorData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        activity.listView.stopLoadMore();
        activity.listView.stopRefresh();
        if (data == null) {
            return;
        }
        int count = 0;
        for (Visitor_Data day : data.getData().getVisitor_list()) {
            count += day.getVisitorLists() == null ? 0 : day.getVisitorLists().size();
        }
        if (count < 10) {
            activity.handler.sendEmptyMessage(0);
        }
    }
}
