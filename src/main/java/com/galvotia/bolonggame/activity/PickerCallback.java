package com.galvotia.bolonggame.activity;

import android.os.Handler;

import com.galvotia.bolonggame.view.DateSelectCallback;

/** Sends the picked date as "yyyy-MM-dd" to the handler, as message whichTime. */
class PickerCallback implements DateSelectCallback {
    final int whichTime;
    final Handler handler;

    PickerCallback(int whichTime, Handler handler) {
        this.whichTime = whichTime;
        this.handler = handler;
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        String date = year + "-" + (month.length() < 2 ? "0" + month : month) + "-"
                + (day.length() < 2 ? "0" + day : day);
        handler.obtainMessage(whichTime, date).sendToTarget();
    }
}
