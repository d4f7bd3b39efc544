/*
 * Handler for topic publishing: message 0 calls submitTopic and message 1 refreshes the adapter if
 * one exists. MyHandler's own handling runs after either case.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class PublishTopicHandler extends MyHandler {
    final PublishTopicActivity activity;

    PublishTopicHandler(PublishTopicActivity activity1, Activity activity) {
        super(activity);
        this.activity = activity1;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                activity.submitTopic();
                break;

            case 1:
                // The adapter may not be set yet, in which case message 1 does nothing.
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;
        }
        super.handleMessage(message);
    }
}
