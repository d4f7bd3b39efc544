/*
 * Handles an HTTP page request for the ranking list shown by MoodsRankActivity. Both outcomes
 * close the loading dialog unless the activity is finishing; a "200" reply goes to parseGameList,
 * while any other status, invalid JSON or a network failure ends the list's load-more state.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.widget.MDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MoodsRankHttpHandler extends AsyncHttpResponseHandler
{

    MoodsRankHttpHandler(MoodsRankActivity moodsRankActivity, MDialog dialog)
    {
        activity = moodsRankActivity;
        this.dialog = dialog;
    }

    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable throwable)
    {
        if (!activity.isFinishing())
        {
            dialog.dismiss();
        }
        activity.listView.stopLoadMore();
    }

    public void onSuccess(int code, Header header[], byte responseBody[])
    {
        try
        {
            String msg = new String(responseBody, "utf-8");
            // The dialog is dismissed before parsing, so it closes even when the JSON turns out
            // invalid.
            if (!activity.isFinishing())
            {
                dialog.dismiss();
            }
        	JSONObject jobj = new JSONObject(msg);
            String status = jobj.optString("status");
            if ("200".equals(status)){
            	 activity.parseGameList(jobj);
            }else{
            	activity.listView.stopLoadMore();
            }
        }
        catch (UnsupportedEncodingException e)
        {
            return;
        }
        catch (JSONException e)
        {
        	activity.listView.stopLoadMore();
        }
    }

    final MoodsRankActivity activity;
    final MDialog dialog;
}
