/*
 * Holds a socket reply and its request code; run on the UI thread, it passes both with the
 * listener's MyEarningActivity to SocketMessageHandler.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

class MyEarningResponseRunnable implements Runnable
{

    public void run()
    {
        SocketMessageHandler.handle(listener.activity, message, code);
    }

    MyEarningResponseRunnable(MyEarningSocketListener myearningsocketlistener, String s, int i)
    {
        listener = myearningsocketlistener;
        message = s;
        code = i;
    }

    final MyEarningSocketListener listener;
    final String message;
    final int code;
}
