/*
 * Relays each request-tagged socket reply to the MyEarningActivity UI thread as a
 * MyEarningResponseRunnable; the overload without a request ID does nothing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.socket.service.ISocketResponse;

class MyEarningSocketListener implements ISocketResponse
{

    MyEarningSocketListener(MyEarningActivity myearningactivity)
    {
        activity = myearningactivity;
    }

    public void onSocketResponse(String s)
    {
    }

    public void onSocketResponse(int requestID, String reponseInfo)
    {
        activity.runOnUiThread(new MyEarningResponseRunnable(this, reponseInfo, requestID));
    }

    final MyEarningActivity activity;
}
