package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

/**
 * Message 4: the three address-book lists are parsed; they are shown.
 */
class AddressBookHandler extends MyHandler {

    final AddressBookActivity activity;

    AddressBookHandler(AddressBookActivity activity, Activity mActivity) {
        super(mActivity);
        this.activity = activity;
    }

    @Override
    protected void processMessage(Message msg) {
        if (msg.what == 4) {
            activity.refreshLists();
        }
    }
}
