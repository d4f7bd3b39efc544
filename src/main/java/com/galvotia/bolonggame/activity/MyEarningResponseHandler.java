/*
 * Handles the earnings request started by the activity screen. The progress dialog is dismissed
 * unless the activity is finishing. On status "200" it opens MyEarningActivity with the raw JSON
 * in the "my_earning" extra. Other statuses, malformed JSON and network failures all show the same
 * retry toast.
 */
package com.galvotia.bolonggame.activity;

import android.content.Intent;
import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MyEarningResponseHandler extends AsyncHttpResponseHandler {
    final ActiveActivity activity;
    final MDialog dialog;

    MyEarningResponseHandler(ActiveActivity activity, MDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
            String result = new String(bytes, "utf-8");
            // Parsing happens before the dismiss, so malformed JSON is dismissed and reported in
            // the JSONException catch.
            JSONObject json = new JSONObject(result);
            // The dismiss is skipped while the activity is finishing.
            if (!activity.isFinishing()) {
                  dialog.dismiss();
            }
            String status = json.optString("status");
            if ("200".equals(status)) {
                Intent intent = new Intent();
                // The whole response string is passed along, so MyEarningActivity receives the
                // full response including status, not just the data part.
                intent.putExtra("my_earning", result);
                intent.setClass(activity,MyEarningActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.noanim, R.anim.slide_bottom_out);
            }else {
                MToast.show(activity,"哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
            }
        } catch (UnsupportedEncodingException e) {
            // An encoding error is only logged: the dialog stays shown and no toast appears.
            LogUtil.print("网络异常",e);
        } catch (JSONException e) {
            LogUtil.print("网络异常",e);
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            MToast.show(activity,"哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // On network failure the dialog is closed the same way as on success before the toast.
        if (!activity.isFinishing()) {
            dialog.dismiss();
        }
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }
}
