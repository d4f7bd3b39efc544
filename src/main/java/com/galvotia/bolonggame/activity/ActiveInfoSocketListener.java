/*
 * Moves each request-tagged socket reply onto the ActiveInfoActivity UI thread by wrapping it with
 * its request ID in a NetGameSocketTask; the overload without a request ID does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket监听器
 */
class ActiveInfoSocketListener implements ISocketResponse
{

    ActiveInfoSocketListener(ActiveInfoActivity activeinfoactivity)
    {
        activity = activeinfoactivity;
    }

    public void onSocketResponse(String responseInfo)
    {
    }

    public void onSocketResponse(int requestID, String reponseInfo)
    {
        activity.runOnUiThread(new NetGameSocketTask(activity, reponseInfo, requestID));
    }

    final ActiveInfoActivity activity;
}
