/*
 * Handles the HTTP reply for MentionActivity. A failure only logs the body as UTF-8; a success
 * whose status is not "200" shows the server's info through GetWidget.tip and clears amountInput,
 * while "200" forwards the raw reply string as message what 0 to the activity's withdrawHandler.
 */
package com.galvotia.bolonggame.activity;

import android.os.Message;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求结果处理类
 */
class MentionHttpHandler extends AsyncHttpResponseHandler
{

    MentionHttpHandler(MentionActivity mentionActivity)
    {
        activity = mentionActivity;
    }

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
    {
        // A null body on failure logs nothing.
        if (responseBody != null)
            try
            {
                LogUtil.log(new String(responseBody, "utf-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                return;
            }
    }
    
    public void onSuccess(int code, Header header[], byte responseBody[])
    {
        try
        {
            String msg = new String(responseBody, "utf-8");
            JSONObject jsonObject = new JSONObject(msg);
            // Invalid JSON lands in the JSONException branch and ends silently, with no tip and
            // the input left as typed.
            if (!jsonObject.optString("status").equals("200"))
            {
                    GetWidget.tip(activity, jsonObject.optString("info")).show();
                    activity.amountInput.setText("");
            } else
            {
                LogUtil.log(msg);
                // obj carries the unparsed string, so the receiving handler parses the JSON again.
                Message mmsg = new Message();
                mmsg.what = 0;
                mmsg.obj = msg;
                activity.withdrawHandler.sendMessage(mmsg);
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return;
        }
        catch (JSONException e)
        {
            return;
        }
    }
    
    final MentionActivity activity;
}
