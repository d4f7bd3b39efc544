/*
 * Reacts to the result of removing a friend's sessions on InfoSetActivity. what 0 shows a failure
 * toast. what 1 shows a success toast, sets result code 10 and finishes the activity. Any other
 * code gets only MyHandler's handling, which runs first for every message.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.widget.MToast;

class DeleteResultHandler extends MyHandler {
    DeleteResultHandler(InfoSetActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                MToast.show(activity, "\u5220\u9664\u5931\u8d25", 0);
                break;
            case 1:
                MToast.show(activity, "\u5220\u9664\u6210\u529F", 0);
                // Result code 10 is set before finish so the calling activity receives it.
                activity.setResult(10);
                activity.finish();
                break;
            default:
                break;
        }
    }

    final InfoSetActivity activity;
}
