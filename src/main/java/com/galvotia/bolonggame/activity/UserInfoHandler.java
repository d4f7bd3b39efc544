/*
 * Copies profile fields from a successful reply's data object into string preferences: experience,
 * level, total and upgrade experience, points, sex, age, and the signature. Nothing is stored on
 * request failure, on a status other than "200", on a parse error, or when the activity is
 * finishing.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends AsyncHttpResponseHandler {
    final MainActivity activity;

    UserInfoHandler(MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * Empty, so after a failed request the previously stored profile values remain.
     */
    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            String string = new String(bytes, "utf-8");
            JSONObject jsonObject = new JSONObject(string);
            LogUtil.log("经验："+string);
            if ("200".equals(jsonObject.optString("status"))) {
                // Checked before reading data, so no preference is written once the activity is
                // finishing.
                if(activity.isFinishing()) return;
                // A missing data object throws JSONException before any write, so a partial
                // profile is never stored from this reply.
                JSONObject dataObject = jsonObject.getJSONObject("data");
                // optString returns "" for an absent key, so a field missing from the reply
                // overwrites its stored value with an empty string.
                String experience = dataObject.optString("experience");// 该用户经验
                String level = dataObject.optString("level");
                String total_experience = dataObject.optString("total_experience");
                String current_upgrade_experience = dataObject.optString("current_upgrade_experience");
                                /*总积分*/
                String points = dataObject.optString("points");
                String sex=dataObject.optString("sex");//性别
                String age=dataObject.optString("age");//年龄
                // Read from key "individual_signature" but stored below under "signature".
                String signature=dataObject.optString("individual_signature");//个性签名

                /*经验值*/
                PrefUtils.putString(activity, "experience", experience);
                /*等级*/
                PrefUtils.putString(activity, "level", level);
                // All reads finish before the first write, and optString does not throw, so once
                // writing starts every field is stored.
                PrefUtils.putString(activity, "total_experience", total_experience);
                PrefUtils.putString(activity, "current_upgrade_experience", current_upgrade_experience);
                                /*总积分*/
                PrefUtils.putString(activity, "points", points);

                PrefUtils.putString(activity, "sex", sex);
                PrefUtils.putString(activity, "age", age);
                PrefUtils.putString(activity, "signature", signature);
            }
        } catch (UnsupportedEncodingException | JSONException e) {

        }
    }
}
