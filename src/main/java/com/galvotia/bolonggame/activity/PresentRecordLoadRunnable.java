/*
 * Feeds the JSON string from the launching Intent's present_record extra to parseRecords and
 * ignores any JSONException it raises.
 */
package com.galvotia.bolonggame.activity;

import org.json.JSONException;

class PresentRecordLoadRunnable implements Runnable {
    final PresentRecordActivity activity;

    PresentRecordLoadRunnable(PresentRecordActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String presentRecord = activity.getIntent().getStringExtra("present_record");
        try {
            activity.parseRecords(presentRecord);
        } catch (JSONException e) {
            return;
        }
    }
}
