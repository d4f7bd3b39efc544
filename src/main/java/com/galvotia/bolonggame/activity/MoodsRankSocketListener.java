/*
 * Relays each request-tagged socket reply to the MoodsRankActivity UI thread as a
 * MoodsRankResponseRunnable; the overload without a request ID does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

/**
 * Socket监听类
 */
class MoodsRankSocketListener implements ISocketResponse
{

    MoodsRankSocketListener(MoodsRankActivity moodsrankactivity)
    {
        activity = moodsrankactivity;
    }

    public void onSocketResponse(String responseInfo)
    {
    }

    public void onSocketResponse(int requestID, String reponseInfo)
    {
        activity.runOnUiThread(new MoodsRankResponseRunnable(this, requestID, reponseInfo));
    }

    final MoodsRankActivity activity;
}
