/*
 * Handles the reply to PersonFileActivity's profile update. A JSON reply with status "200" copies
 * the fields in data.update-message into preferences and also stores the shown achievement title
 * and the stranger-visibility flag. It then sets result 0, calls ActivityStack2.finishCurrent and
 * plays the return transition. Any other status shows the server's info text in a tip. A network
 * failure, an undecodable reply or a malformed reply dismisses the progress dialog and shows the
 * unstable-network toast.
 */
package com.galvotia.bolonggame.activity;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class PersonFileUpdateHandler extends AsyncHttpResponseHandler {
    final PersonFileActivity activity;
    final MDialog dialog;
    PersonFileUpdateHandler(PersonFileActivity activity, MDialog dialog) { this.activity = activity; this.dialog = dialog; }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (!activity.isFinishing()) dialog.dismiss();
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String json = new String(responseBody, "utf-8");
            LogUtil.log(json + "vgaeg");
            JSONObject jsonObject = new JSONObject(json);
            String status = jsonObject.optString("status");
            LogUtil.log(json);
            // The dialog is dismissed only after parsing succeeds; a parse failure dismisses it in
            // the catch block instead.
            if (!activity.isFinishing()) dialog.dismiss();
            if ("200".equals(status)) {
                // getJSONObject throws when data or update-message is missing, which ends in the
                // catch block and shows the network toast.
                JSONObject jsonData = jsonObject.getJSONObject("data").getJSONObject("update-message");
                // portrait is saved only when the reply carries a non-empty one, so an update
                // without a new picture keeps the stored portrait.
                if (!"".equals(jsonData.optString("portrait"))) {
                    PrefUtils.putString(activity, "portrait", jsonData.optString("portrait")); LogUtil.log("图片");
                }
                // These four fields are always written, so a field missing from the reply is
                // stored as an empty string, which is optString's default.
                PrefUtils.putString(activity, "nick_name", jsonData.optString("nick_name"));
                PrefUtils.putString(activity, "address", jsonData.optString("address"));
                PrefUtils.putString(activity, "age", jsonData.optString("age"));
                PrefUtils.putString(activity, "sex", jsonData.optString("sex"));
                // The signature is saved from the reply only when the local signature input is
                // non-empty.
                if (!activity.signatureView.getText().toString().equals("")) {
                    PrefUtils.putString(activity, "individual_signature", jsonData.optString("individual_signature"));
                }
                // When the field shows "暂无", current_achievement is left untouched.
                if (!"暂无".equals(activity.achievementView.getText())) {
                    String curAchieve = PrefUtils.getString(activity, "current_achievement");
                    // The stored current_achievement is JSON (unset counts as {}); only its title is
                    // replaced, and other fields are kept.
                    JSONObject achievement = new JSONObject(curAchieve == null || "".equals(curAchieve) ? "{}" : curAchieve);
                    // Example: a stored {"id":"7","this_achievement_title":"A"} with the field
                    // showing "B" becomes {"id":"7","this_achievement_title":"B"}.
                    achievement.put("this_achievement_title", activity.achievementView.getText());
                    PrefUtils.putString(activity, "current_achievement", achievement.toString());
                }
                PrefUtils.put(activity, "is_show_stranger", activity.isCheck);
                // setResult comes before the finish call so the caller receives result code 0.
                activity.setResult(0);
                ActivityStack2.finishCurrent();
                activity.overridePendingTransition(R.anim.return_in, R.anim.return_out);
            } else {
                // A parsed reply with a non-200 status shows the server's own info text instead of
                // the generic toast.
                GetWidget.tip(activity, jsonObject.optString("info")).show();
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            LogUtil.log(e.toString());
            if (!activity.isFinishing()) dialog.dismiss();
            MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", 0);
        }
    }
}
