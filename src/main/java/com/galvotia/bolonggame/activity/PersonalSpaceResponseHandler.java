/*
 * Handles the response to a request made for a given uid. On a 200 status it starts
 * PersonalSpaceNewActivity for that uid and flags whether the uid is the logged-in user's own. On
 * any other status it toasts the server's info text. A network failure shows a fixed toast, while
 * an unreadable body does nothing.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;

import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonalSpaceResponseHandler extends AsyncHttpResponseHandler {

    final SearchActivity activity;
    final String uid;

    PersonalSpaceResponseHandler(SearchActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        MToast.show(activity, "网络连接异常", 0);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String content = new String(responseBody, "utf-8");
            LogUtil.log(content);
            JSONObject jsonObject = new JSONObject(content);
            String status = jsonObject.optString("status");
            if ("200".equals(status)) {
                Intent intent_personal = new Intent(activity,
                        PersonalSpaceNewActivity.class);
                // uid must be non-null here. Comparing it with the stored uid sets is_my_space to
                // "1" for the user's own space and "0" otherwise.
                if (uid.equals(PrefUtils
                        .getString(activity, "uid"))) {
                    intent_personal.putExtra("is_my_space", "1");
                } else {
                    intent_personal.putExtra("is_my_space", "0");
                }
                intent_personal.putExtra("look_user_id", uid);
                activity.startActivity(intent_personal);
            } else {
                // optString turns a missing info field into an empty string, which is still passed
                // to the toast.
                String info = jsonObject.optString("info");
                MToast.show(activity, info, 0);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
        }
    }
}
