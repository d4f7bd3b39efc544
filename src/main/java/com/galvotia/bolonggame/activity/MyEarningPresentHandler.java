/*
 * Handles the HTTP reply for the present record request. The dialog is dismissed unless the
 * activity is finishing; a "200" reply opens the screen bound to action ACTION_PRESENTRECORD with
 * the raw reply in the "present_record" extra and a slide-left transition, while a failure,
 * another status or invalid JSON shows the network-error toast.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyEarningPresentHandler extends AsyncHttpResponseHandler
{

    MyEarningPresentHandler(MyEarningActivity myEarningActivity, MDialog dialog)
    {
        activity = myEarningActivity;
        this.dialog = dialog;
    }

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
    {
        if (!activity.isFinishing())
        {
            dialog.dismiss();
        }
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }

    public void onSuccess(int code, Header header[], byte responseBody[])
    {
    	try {
			String msg =new String(responseBody,"utf-8");
			if (!activity.isFinishing())
			{
			    dialog.dismiss();
			}
			JSONObject object =new JSONObject(msg);
			if ("200".equals(object.optString("status")))
			{
			    Intent intent = new Intent();
			    intent.setAction("com.galvotia.bolonggame.ACTION_PRESENTRECORD");
			    intent.putExtra("present_record", msg);
			    // Request code 0 is used for the result; overridePendingTransition must follow the
			    // start call to apply to it.
			    activity.startActivityForResult(intent, 0);
			    activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
			} else
			{
			    MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
			}
		} catch (UnsupportedEncodingException e) {
			return;
		}
		catch (JSONException e) {
			MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
			return;
		}
			
    	
    }

    final MyEarningActivity activity;
    final MDialog dialog;
}
