/*
 * Decodes the podium reply as UTF-8 JSON and, for status 200, posts the text to HotRankFragment's
 * handler as message 2.
 */
package com.galvotia.bolonggame.fragment;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class HotRankTopResponseHandler extends AsyncHttpResponseHandler {
    final HotRankFragment fragment;

    HotRankTopResponseHandler(HotRankFragment mFragment) {
        super();
        fragment = mFragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            String result = new String(responseBody,"utf-8");
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("status");
            if(status == 200) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = result;
                fragment.handler.sendMessage(msg);
            }
        }catch (Exception e){
        }
    }

    /**
     * A non-200 status, an exception or a failed request posts nothing, so the header views stay
     * as they were.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

}
