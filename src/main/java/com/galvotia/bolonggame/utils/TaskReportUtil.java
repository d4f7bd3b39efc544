package com.galvotia.bolonggame.utils;

import android.content.Context;

/**
 * Sends an encoded task report ("seconds,task,-1" after EncryptUtil/MessageBuilder) the way the
 * other reports go: SocketMessageHandler.send.
 */
public class TaskReportUtil {

    public static void report(Context context, String data) {
        SocketMessageHandler.send(context, data);
    }
}
