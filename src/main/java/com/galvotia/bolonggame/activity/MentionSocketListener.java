/*
 * Relays each request-tagged socket reply into a MentionResponseRunnable through runOnUiThread,
 * which runs it at once if already on the UI thread or queues it there; the overload without a
 * request ID does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket返回监听器
 */
class MentionSocketListener implements ISocketResponse
{

    MentionSocketListener(MentionActivity mentionactivity)
    {
        activity = mentionactivity;
    }

    public void onSocketResponse(String responseInfo)
    {
    }

    public void onSocketResponse(int requestID, String reponseInfo)
    {
        activity.runOnUiThread(new MentionResponseRunnable(this, reponseInfo, requestID));
    }
    
    final MentionActivity activity;
}
