package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

/**
 * Message 1: DirectoryLoader has read the address book into activity.directory; it is sent to
 * the server to be matched.
 */
class AddFriendHandler extends MyHandler {

    final AddFriendActivity activity;

    AddFriendHandler(AddFriendActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 1) {
            activity.matchDirectory();
        }
    }
}
