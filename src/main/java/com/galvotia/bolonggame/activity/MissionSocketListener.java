/*
 * Relays each request-tagged socket reply to the MissionActivity UI thread as a
 * MissionResponseRunnable via runOnUiThread; the overload without a request ID does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * 每日任务页面监听
 */
class MissionSocketListener implements ISocketResponse
{

    MissionSocketListener(MissionActivity missionactivity)
    {
        activity = missionactivity;
    }

    public void onSocketResponse(String responseInfo)
    {
    }

    public void onSocketResponse(int requestID, String reponseInfo)
    {
        activity.runOnUiThread(new MissionResponseRunnable(this, reponseInfo, requestID));
    }
    
    final MissionActivity activity;
}
