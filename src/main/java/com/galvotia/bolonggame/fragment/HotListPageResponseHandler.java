/*
 * Decodes each hot-list page reply as UTF-8 JSON. If its status is 200, it passes the raw text to
 * HotRankFragment's handler, so the list is updated there rather than in this network callback.
 */
package com.galvotia.bolonggame.fragment;

import android.os.Message;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Forwards a status-200 list reply to the fragment's handler as message 1. Other statuses and parse
 * errors only hide the loading bar; failures post nothing.
 */
class HotListPageResponseHandler extends AsyncHttpResponseHandler {
    final HotRankFragment fragment;
    final String requestType;

    HotListPageResponseHandler(HotRankFragment mFragment, String requestType) {
        super();
        fragment = mFragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        try {
            // A decoding error or a body that is not a JSON object ends in the catch below.
            String result = new String(responseBody,"utf-8");
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("status");
            if(status == 200) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // This is stored on the fragment before posting because HotRankMessageHandler
                // reads fragment.requestType, not the message, when it calls updateList.
                fragment.requestType = requestType;
                fragment.handler.sendMessage(msg);
            } else {
                fragment.loadingBar.setVisibility(View.GONE);
            }
        }catch (Exception e){
            fragment.loadingBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
