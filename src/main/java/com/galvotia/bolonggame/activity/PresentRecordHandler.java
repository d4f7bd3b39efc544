/*
 * UI-thread handler for the present record screen. Message 0 shows the parsed records and fills
 * the two income labels from the JSON string carried in message.obj; other codes only reach
 * MyHandler.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.adapter.PresentRecordAdapter;
import com.galvotia.bolonggame.handler.MyHandler;

import org.json.JSONException;
import org.json.JSONObject;

class PresentRecordHandler extends MyHandler {
    final PresentRecordActivity activity;

    PresentRecordHandler(PresentRecordActivity presentRecordActivity, Activity context) {
        super(context);
        this.activity = presentRecordActivity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 0:
                // The adapter is created on the first message and reused afterwards, so later
                // messages just refresh it over activity.records.
                if (activity.recordAdapter == null) {
                    activity.recordAdapter = new PresentRecordAdapter(activity, activity.records);
                    activity.listView.setAdapter(activity.recordAdapter);
                } else {
                    activity.recordAdapter.notifyDataSetChanged();
                }
                String json = (String) message.obj;
                try {
                    // A missing data object throws here, and the labels keep their previous text.
                    JSONObject data = (new JSONObject(json)).getJSONObject("data");
                    activity.profitText.setText(data.optString("withdraw_income"));
                    activity.hintText.setText(data.optString("cashed_income"));
                    return;
                } catch (JSONException e) {
                    return;
                }
        }
    }
}
