package com.galvotia.bolonggame.activity;

import android.widget.Toast;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/** The report's reply: on 200 the screen thanks the user and closes, else it shows the reason. */
class ReportResponseHandler extends AsyncHttpResponseHandler {
    final ReportActivity activity;

    ReportResponseHandler(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject reply = new JSONObject(new String(body, "utf-8"));
            if (reply.optInt("status") == 200) {
                MToast.show(activity, "举报成功，我们会尽快处理", Toast.LENGTH_SHORT);
                activity.finish();
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_to_bottom);
            } else {
                MToast.show(activity, reply.optString("info"), Toast.LENGTH_SHORT);
            }
        } catch (JSONException | java.io.UnsupportedEncodingException e) {
            onFailure(statusCode, headers, body, e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
        MToast.show(activity, "哎呦，小胡巴发现网络不稳定，请再试试！", Toast.LENGTH_SHORT);
    }
}
