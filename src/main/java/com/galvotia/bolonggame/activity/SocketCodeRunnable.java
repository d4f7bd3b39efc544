/*
 * Runs on the UI thread to act on a coded socket response. Codes 0x4E23 and 0x4E2E are ignored,
 * 0x4E2C goes to handlePkRoomResponse, and any other code is passed with its text to
 * SocketMessageHandler.handle. Both log lines run whatever the code.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.SocketMessageHandler;

class SocketCodeRunnable implements Runnable {
    final SocketResponseDispatcher dispatcher;
    final int code;
    final String string;

    SocketCodeRunnable(SocketResponseDispatcher dispatcher, int code, String string) {
        this.dispatcher = dispatcher;
        this.code = code;
        this.string = string;
    }

    @Override
    public void run() {
        LogUtil.log("PKClient:" + code);
        Intent intent = new Intent();
        switch (code) {
            case 0x4E23:
            case 0x4E2E:
                break;
            case 0x4E2C:
                dispatcher.activity.handlePkRoomResponse(string);
                break;
            default:
                SocketMessageHandler.handle(dispatcher.activity, string, code);
                break;

        }

        LogUtil.log("发送socket成功了");
    }
}
