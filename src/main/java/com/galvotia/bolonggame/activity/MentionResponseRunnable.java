/*
 * Holds one socket reply and its request code, and when run on the UI thread passes both with the
 * listener's MentionActivity to SocketMessageHandler.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.SocketMessageHandler;

/**
 * 处理Socket返回的数据
 */
class MentionResponseRunnable implements Runnable
{

    public void run()
    {
        SocketMessageHandler.handle(listener.activity, message, code);
    }

    MentionResponseRunnable(MentionSocketListener mentionsocketlistener, String s, int i)
    {
        listener = mentionsocketlistener;
        message = s;
        code = i;
    }
    
    final MentionSocketListener listener;
    final String message;
    final int code;

}
