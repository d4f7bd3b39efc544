/*
 * Handles the earnings HTTP reply: a failure shows a network-error toast, while any success
 * decodes the body as UTF-8, logs it and sends the raw string as message what 0 to
 * MyEarningActivity.handler.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

class MyEarningHttpHandler extends AsyncHttpResponseHandler
{

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
    {
    	MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }

    public void onSuccess(int code, Header header[], byte responseBody[])
    {
        // The reply's status is not checked here; the whole string is passed on.
        try
        {
            String msg =new String(responseBody,"utf-8");
            LogUtil.log(msg);
            Message mmsg =new Message();
            mmsg.what=0;
            mmsg.obj=msg;
            activity.handler.sendMessage(mmsg);   
        }
        catch (UnsupportedEncodingException e)
        {
            return;
        }
        
    }

    MyEarningHttpHandler(MyEarningActivity myEarningActivity)
    {
    	activity = myEarningActivity;
    }
    final MyEarningActivity activity;
}
