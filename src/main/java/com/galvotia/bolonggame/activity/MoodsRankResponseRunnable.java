/*
 * Routes a socket reply on the UI thread: request code 20012 hands the message to
 * MoodsRankActivity.enterRoom, and every other code goes to SocketMessageHandler.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/**
 * 房间请求的返回
 */
class MoodsRankResponseRunnable implements Runnable
{

    public void run()
    {
        if (code == 20012)
        {
            listener.activity.enterRoom(message);
        }
        else
        {
            SocketMessageHandler.handle(listener.activity, message, code);
        }
    }

    /**
     * Takes the code before the message, unlike the other listeners' runnables.
     */
    MoodsRankResponseRunnable(MoodsRankSocketListener moodsranksocketlistener, int code, String s)
    {
        listener = moodsranksocketlistener;
        this.code = code;
        message = s;
    }

    final MoodsRankSocketListener listener;
    final int code;
    final String message;
}
