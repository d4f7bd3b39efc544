/*
 * Handles one records request. It stores in fragment.minDelay how long the request took, but at
 * least 500 ms. It then forwards a status-200 body as message 1, or schedules StopLoadingTask
 * after that delay. Example: a reply after 120 ms sets minDelay to 500; one after 800 ms sets it
 * to 800.
 */
package com.galvotia.bolonggame.fragment;

import android.os.Message;

import com.galvotia.bolonggame.utils.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SingleGameResponseHandler extends AsyncHttpResponseHandler {
    final SingleGameRecordFragment fragment;
    final long requestStartTime;
    final String requestType;

    SingleGameResponseHandler(SingleGameRecordFragment fragment, long time, String requestType) {
        this.fragment = fragment;
        this.requestStartTime = time;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // Set before parsing, so the minDelay that updateRecords and the stop tasks read is this
        // request's time.
        fragment.minDelay = System.currentTimeMillis() - requestStartTime;
        if (fragment.minDelay < 500) {
            fragment.minDelay = 500;
        }

        try {
            String result = new String(responseBody,"utf-8");
            JSONObject obj = new JSONObject(result);
            int status = obj.optInt("status");
            LogUtil.i("日志" + status + "dad" + obj);
            // Only status 200 is forwarded. Other statuses and any exception while decoding or
            // parsing only stop the loading indicators.
            if(status == 200) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Stored on the fragment before posting, since SingleGameMessageHandler reads it
                // from there.
                fragment.requestType = requestType;
                fragment.handler.sendMessage(msg);
            } else {
                fragment.listView.postDelayed(new StopLoadingTask(this), fragment.minDelay);
            }
        }catch (Exception e){
            fragment.listView.postDelayed(new StopLoadingTask(this), fragment.minDelay);
        }
    }

    /**
     * A failed request only stops the indicators, after the same timed delay.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // 获取请求使用的时间
        fragment.minDelay = System.currentTimeMillis() - requestStartTime;
        if (fragment.minDelay < 500) {
            fragment.minDelay = 500;
        }
        fragment.listView.postDelayed(new StopLoadingTask(this), fragment.minDelay);
    }
}
