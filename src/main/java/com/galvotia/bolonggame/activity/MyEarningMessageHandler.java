/*
 * After the base MyHandler, passes the string in message what 0 to
 * MyEarningActivity.parseEarningData; other what values are left to the base handler alone.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Message;

import com.galvotia.bolonggame.handler.MyHandler;

class MyEarningMessageHandler extends MyHandler
{

    MyEarningMessageHandler(MyEarningActivity myearningactivity, Activity activity1)
    {
        super(activity1);
        activity = myearningactivity;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch (message.what)
        {
        default: 
            break;

        case 0: 
            String msg1=(String)message.obj;
            activity.parseEarningData(msg1);
            break;
        }
    }
    
    final MyEarningActivity activity;
}
