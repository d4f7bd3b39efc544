package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check of Settings: a newer version offers the download, the same version says so.
 */
class CheckUpdateResponseHandler extends AsyncHttpResponseHandler implements View.OnClickListener {
	final SettingActivity activity;
	final MDialog loadingDialog;
	private Dialog askDialog;
	private String url;

	CheckUpdateResponseHandler(SettingActivity activity, MDialog loadingDialog) {
		this.activity = activity;
		this.loadingDialog = loadingDialog;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		try {
			JSONObject data = new JSONObject(new String(body, "utf-8")).getJSONObject("data");
			String version = data.optString("version");
			url = data.optString("download_url");
			// No version offered ("" or "0") counts as up to date.
			if (version.split("\\.").length < 3
					|| !activity.needsUpdate(activity.getAppVersionName(), version)) {
				MToast.show(activity, "已是最新版本", 1000);
				return;
			}
			askDialog = GetWidget.CanChoose(activity, "发现新版本" + version + "，是否更新？");
			askDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(this);
			if (!activity.isFinishing()) {
				askDialog.show();
			}
		} catch (java.io.UnsupportedEncodingException | JSONException | NumberFormatException e) {
			MToast.show(activity, "检测失败", 1000);
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		MToast.show(activity, "检测失败", 1000);
	}

	@Override
	public void onFinish() {
		loadingDialog.dismiss();
	}

	// The download is confirmed.
	@Override
	public void onClick(View v) {
		askDialog.dismiss();
		activity.apkFileName = Uri.parse(url).getLastPathSegment();
		activity.downloadApk(url);
	}
}
