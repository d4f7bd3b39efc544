package com.galvotia.bolonggame.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * PacketBuilder's main-thread handler. It is bound to the main looper because PacketBuilder is
 * also first used from socket threads, which have no looper.
 */
class ResponseHandler extends Handler {

    ResponseHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtil.log("PacketBuilder message: " + msg.what);
    }
}
