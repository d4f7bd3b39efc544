/*
 * Receives results from the game page's JavaScript through the object that NetGameActivity binds
 * to the web view. When the stored "status" preference is "1", it parses the string as JSON and
 * passes a non-empty gameScore to the activity's submitScore.
 */
package com.galvotia.bolonggame.activity;

import android.webkit.JavascriptInterface;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class NetGameActivity$JavaScriptObject {

    final NetGameActivity activity;

    NetGameActivity$JavaScriptObject(NetGameActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void fun1FromAndroid(String result) {
        try {
            if("1".equals(PrefUtils.getString(activity, "status"))){
                JSONObject resultData=new JSONObject(result);
                resultData.optString("gameID");
                String gameScore=resultData.optString("gameScore");
                // optString returns an empty string for a missing key, so a report without
                // gameScore submits nothing. Malformed JSON also skips submission, and the raw
                // string is still logged afterwards.
                if(!"".equals(gameScore)){
                    activity.submitScore(gameScore);
                }
            }

        } catch (JSONException e) {
        }
        LogUtil.log(result);
    }

}
