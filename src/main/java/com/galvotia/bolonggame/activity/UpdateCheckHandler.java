package com.galvotia.bolonggame.activity;

import android.app.Dialog;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.GetWidget;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The newest APK (/v1/version-upgrade/get-apk-download-url): when it is newer than the installed
 * version, asks whether to download it.
 */
class UpdateCheckHandler extends AsyncHttpResponseHandler {
    private final MainActivity activity;

    UpdateCheckHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            JSONObject obj = new JSONObject(new String(body, "utf-8"));
            if (!"200".equals(obj.optString("status"))) {
                return;
            }
            JSONObject data = obj.getJSONObject("data");
            String version = data.optString("version");
            String url = data.optString("download_url");
            if (version.split("\\.").length < 3 || url.length() == 0 || activity.isFinishing()
                    || !MainActivity.isVersionNewer(activity.getAppVersionName(), version)) {
                return;
            }
            Dialog dialog = GetWidget.CanChoose(activity, "发现新版本" + version + "，是否更新？");
            dialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new UpdateConfirmListener(activity, dialog, url));
            dialog.show();
        } catch (java.io.UnsupportedEncodingException | JSONException | NumberFormatException e) {
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
