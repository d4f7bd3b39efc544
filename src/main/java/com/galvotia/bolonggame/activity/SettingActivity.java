/*
 * Settings screen. initSettings loads the cache size and the tip, sound and danmu toggles from
 * preferences, where "0" means off and any other value means on, then wires up clicks. Logout goes
 * through a confirmation dialog to LogoutConfirmListener. handleLogoutResponse, on status 200,
 * clears preferences but keeps a few keys, closes the shared socket and broadcasts the logged-out
 * state. Tapping the clear_cache_layout row gets the DownloadManager and, when online, posts
 * CheckUpdateRunnable after 500 ms. downloadApk saves the apk as apkFileName in public Downloads,
 * and queryDownloadStatus opens it once its download id has succeeded.
 */
package com.galvotia.bolonggame.activity;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.emoji.Emojicon;
import com.galvotia.bolonggame.handler.MyHandler;
import com.galvotia.bolonggame.model.Session;
import com.galvotia.bolonggame.socket.service.ISocketResponse;
import com.galvotia.bolonggame.utils.ActivityUtils;
import com.galvotia.bolonggame.utils.AppContants2;
import com.galvotia.bolonggame.utils.CacheSizeUtil;
import com.galvotia.bolonggame.utils.LogUtil;
import com.galvotia.bolonggame.utils.NetworkUtil2;
import com.galvotia.bolonggame.utils.PrefUtils;
import com.galvotia.bolonggame.utils.StringUtils;
import com.galvotia.bolonggame.widget.GetWidget;
import com.galvotia.bolonggame.widget.HubaItemTitleBarView;
import com.galvotia.bolonggame.widget.MDialog;
import com.galvotia.bolonggame.widget.MToast;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	private ToggleButton messageToggle;
	private ToggleButton tipToggle;
	private ToggleButton soundToggle;
	private ToggleButton danmuToggle;
	TextView cacheSizeText;
	private TextView clearCacheButton;
	private LinearLayout cacheLayout;
	private TextView feedbackButton;
	private TextView aboutButton;
	TextView logoutButton;
	private HubaItemTitleBarView titleBar;
	/**
	 * Only assigned in the clear_cache_layout click; downloadApk and queryDownloadStatus both use
	 * it.
	 */
	private DownloadManager downloadManager;
	SettingActivity activity;
	/**
	 * Used both as the download destination name and as the installer file name, so it must not
	 * change between downloadApk and queryDownloadStatus.
	 */
	String apkFileName;
	/**
	 * Set by enqueue and used as the only filter when querying or removing the download.
	 */
	private long downloadId;
	/**
	 * Tracks whether downloadCompleteReceiver is still registered, because queryDownloadStatus and
	 * onDestroy can both unregister it.
	 */
	private boolean downloadReceiverRegistered;

	// 接收系统广播，其实是负责接收文件下载的广播
	private BroadcastReceiver downloadCompleteReceiver = new SettingReceiver(
			SettingActivity.this);
	/**
	 * MainActivity.instance is read when this activity object is constructed, so the receiver gets
	 * whatever instance exists at that moment.
	 */
	private BroadcastReceiver loginStateReceiver = new LoginStateReceiver(
			MainActivity.instance);
	private ISocketResponse socketResponse = new SettingSocketResponse(this);

	private void initViews() {
		tipToggle = (ToggleButton) findViewById(R.id.tip_toggle);
		messageToggle = (ToggleButton) findViewById(R.id.message_toggle);
		danmuToggle = (ToggleButton) findViewById(R.id.danmu_setting_toggle);
		soundToggle = (ToggleButton) findViewById(R.id.sound_setting_toggle);
		cacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		logoutButton = (TextView) findViewById(R.id.btn_logout);
		feedbackButton = (TextView) findViewById(R.id.system_feedback_btn);
		aboutButton = (TextView) findViewById(R.id.about_app_btn);
		clearCacheButton = (TextView) findViewById(R.id.clear_cache_btn);
		titleBar = (HubaItemTitleBarView) findViewById(R.id.item_title_ly);
		cacheSizeText = (TextView) findViewById(R.id.cache_size_text);
	}

	/**
	 * 处理退出登录的服务器响应，成功时清除本地登录信息
	 */
	void handleLogoutResponse(String s) {
		try {
			// The response is decoded before parsing; if parsing throws, nothing below runs and no
			// local state changes.
			s = StringUtils.decode(s);
			JSONObject json = new JSONObject(s);
			String status = json.optString("status");
			// 统计
			MobclickAgent.onProfileSignOff();
			if ("200".equals(status)) {
				// 删除本地登陆信息
				MainActivity.instance.connecting = false;
				// These values are saved before the clear and written back after it. For example,
				// username, IP and isFirst survive a logout, while uid and token do not.
				String username = PrefUtils.getString(MainActivity.instance,
						"username");
				String pwd = PrefUtils.getString(MainActivity.instance, "pwd");
				String mobile = PrefUtils.getString(MainActivity.instance, "mobile");
				String email = PrefUtils.getString(MainActivity.instance, "email");
				String isHaveManger_tip = PrefUtils.getString(
						MainActivity.instance, "isHaveManger_tip");
				boolean isFirst = PrefUtils.getBoolean(MainActivity.instance,
						"isFirst");
				String IP = PrefUtils.getString(MainActivity.instance, "IP");
				// 清空本地所有登陆信息
				PrefUtils.clear(MainActivity.instance);
				// 设置本地登陆状态
				PrefUtils.putString(MainActivity.instance, "status", "0");
				PrefUtils.putString(MainActivity.instance, "username", username);
				PrefUtils.putString(MainActivity.instance, "pwd", pwd);
				PrefUtils.putString(MainActivity.instance, "mobile", mobile);
				PrefUtils.putString(MainActivity.instance, "email", email);
				PrefUtils.putBoolean(MainActivity.instance, "isFirst", isFirst);
				PrefUtils.putString(MainActivity.instance, "IP", IP);
				PrefUtils.putString(MainActivity.instance, "isHaveManger_tip",
						isHaveManger_tip);

				// 告诉Socket断开连接
				MainActivity.instance.socketClient.close();
				// 通知个人界面进行更改
				Intent i = new Intent(
						"com.android.qq.is_login_success");
				// Receivers of this action get isLoginSuccess=false to update their logged-out
				// view.
				i.putExtra("isLoginSuccess", false);
				sendBroadcast(i);
				logoutButton.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
		}
	}

	final void downloadApk(String apkfileUrl) {
		ActivityUtils.prepareDownload(this);
		Uri resource = Uri.parse(apkfileUrl);
		DownloadManager.Request request = new DownloadManager.Request(resource);
		// 指定下载网络
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		// 是否允许漫游
		request.setAllowedOverRoaming(false);
		// On Honeycomb and later, the progress notification is shown and the file is made visible
		// to the media scanner; older versions only list it in the Downloads UI.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// 下载时在通知栏显示进度
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
			request.allowScanningByMediaScanner();
		} else {
			request.setVisibleInDownloadsUi(true);
		}

		// 从apkfileUrl中获取文件类型
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		// The extension is taken from the URL. For a URL ending in "x.apk" it is "apk", which is
		// then mapped to a MIME type. An unknown extension yields a null type.
		String fileExtension = MimeTypeMap.getFileExtensionFromUrl(apkfileUrl);
		String newMimeType = myMime.getMimeTypeFromExtension(fileExtension);

		request.setMimeType(newMimeType);
		Log.d("substring", Environment.DIRECTORY_DOWNLOADS + "/" + apkFileName);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkFileName);
		// enqueue returns the id that queryDownloadStatus later filters on.
		downloadId = downloadManager.enqueue(request);
	}

	/**
	 * 判断服务器版本是否比当前版本新
	 */
	final boolean needsUpdate(String current, String server) {
		// The installed version goes first and the server version second.
		return MainActivity.isVersionNewer(current, server);
	}

	private void initSettings() {
		cacheSizeText.setText(CacheSizeUtil.getCacheSize(this));
		LogUtil.info(PrefUtils.getString(this, "is_sound"));
		// tip设置
		if ("0".equals(PrefUtils.getString(this, "is_tip"))) {
			tipToggle.setChecked(false);
		} else {
			tipToggle.setChecked(true);
		}
		// 音效设置
		if ("0".equals(PrefUtils.getString(this, "is_sound"))) {
			soundToggle.setChecked(false);
		} else {
			soundToggle.setChecked(true);
		}
		// 弹幕设置
		if ("0".equals(PrefUtils.getString(this, "is_danmu"))) {
			danmuToggle.setChecked(false);
		} else {
			danmuToggle.setChecked(true);
		}

		// The listeners are attached after the initial setChecked calls, so loading the saved
		// state does not fire them.
		tipToggle.setOnCheckedChangeListener(new TipToggleListener(this));
		soundToggle.setOnCheckedChangeListener(new SoundToggleListener(this));
		danmuToggle.setOnCheckedChangeListener(new DanmuToggleListener(this));

		logoutButton.setOnClickListener(this);
		clearCacheButton.setOnClickListener(this);
		feedbackButton.setOnClickListener(this);
		aboutButton.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);

		titleBar.setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE);
		titleBar.setLeftBtnOnclickListener(this);
		titleBar.setLeftBtnText("返回");
		titleBar.setTitle(getString(R.string.setting_title));

	}

	/**
	 * 创建一个本地会话
	 */
	final Session createServiceSession() {
		// The customer service session is only built and returned; nothing here stores or sends
		// it.
		Session session = new Session();
		session.setNickName("乐玩客服");
		session.setUid(PrefUtils.getString(this, "uid"));
		session.setType("0");
		session.setContent("亲，您好，我是乐玩客服，如果使用过程中遇到任何问题，我都乐意为您效劳，祝亲玩的开心！么么哒~"
				+ Emojicon.fromCodePoint(128522).getEmoji());
		session.setTime("");
		session.setMsg_column(0);
		session.setFrom("12345678910");
		session.setIcon("http://image.playzone.example/user/portrait/default.png");
		session.setTo(PrefUtils.getString(this, "username"));
		return session;
	}

	public String getAppVersionName() {
		String version;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			version = pi.versionName;
		} catch (Exception e) {
			// Any failure in the package lookup falls back to the version name in string
			// resources.
			version = getString(R.string.app_version_name);
		}
		return version;
	}

	final void checkUpdate() {
		MDialog dialog = GetWidget.createLoadingDialog(SettingActivity.this,
				"正在检测中");
		// The dialog is only shown while the activity is not finishing, because showing it on a
		// closing window can fail. The request below is sent either way.
		if (!isFinishing()) {
			dialog.show();
		}
		AsyncHttpClient httpClient = new AsyncHttpClient();
		// The post carries no parameters; CheckUpdateResponseHandler receives the dialog along
		// with the response.
		httpClient.post("https://api.playzone.example/v1/version-upgrade/get-apk-download-url",
				new CheckUpdateResponseHandler(SettingActivity.this, dialog));
	}

	public boolean fileExists(String mPath, String mFileName) {

		try {
			// Returns true only when the file exists; any exception while checking counts as
			// false.
			File f = new File(mPath, mFileName);
			if (f.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	// 查询下载状态，下载完成后安装
	final void queryDownloadStatus() {
		DownloadManager.Query query = new DownloadManager.Query();
		// If no download matches the stored id, the cursor is empty and the method only closes it.
		query.setFilterById(downloadId);
		Cursor cursor = downloadManager.query(query);
		if (cursor.moveToFirst()) {
			switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
			// Paused and pending have no break, so a paused download logs all three lines and a
			// pending one logs two.
			case DownloadManager.STATUS_PAUSED:
				Log.v("down", "STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				Log.v("down", "STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				Log.v("down", "STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				Log.v("down", "下载完成");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The path is rebuilt from the same public Downloads folder and apkFileName that
				// downloadApk used as the destination.
				String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
				intent.setDataAndType(Uri.fromFile(new File(path, apkFileName)),
						"application/vnd.android.package-archive");
				startActivity(intent);
				// Unregistered once the installer has been launched. The flag is cleared so
				// onDestroy does not unregister it a second time, which would throw.
				unregisterReceiver(downloadCompleteReceiver);
				downloadReceiverRegistered = false;
				break;
			case DownloadManager.STATUS_FAILED:
				Log.v("down", "STATUS_FAILED");
				// A failed download is removed from the manager.
				downloadManager.remove(downloadId);
				break;
			default:
				break;
			}
		}
		cursor.close();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.stay, R.anim.right_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = SettingActivity.this;
		setContentView(R.layout.activity_settings);
		// Both receivers are registered here and unregistered in onDestroy. The download
		// receiver's flag lets it be unregistered early.
		registerReceiver(loginStateReceiver, new IntentFilter(
				AppContants2.CODE_NET_RECONNECT));
		registerReceiver(downloadCompleteReceiver, new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE));
		downloadReceiverRegistered = true;
		initViews();
		initSettings();
	}

	protected void onDestroy() {
		super.onDestroy();
		if (downloadReceiverRegistered) {
			unregisterReceiver(downloadCompleteReceiver);
			downloadReceiverRegistered = false;
		}
		unregisterReceiver(loginStateReceiver);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 103 from a child screen is passed on to this screen's caller, and this
		// screen closes.
		if (resultCode == 103) {
			setResult(103);
			finish();
		}
	}

	// 点击事件
	public void onClick(View v) {
		activity.getSharedPreferences("sound_tag", 0);
		switch (v.getId()) {
		case R.id.title_bar_left_btn:
			finish();
			overridePendingTransition(R.anim.stay, R.anim.right_out);
			break;
		case R.id.btn_logout:
			// An empty uid is treated as not logged in, so a toast is shown instead of the dialog.
			if ("".equals(PrefUtils.getString(this, "uid"))) {
				MToast.show(this, "你还未登录哦！", 1000);
				return;
			}
			final Dialog dialog2 = GetWidget.CanChoose(this, "是否退出登录？");
			if (!isFinishing()) {
				dialog2.show();
			}
			// The confirm listener is attached even when the dialog was not shown because the
			// activity is finishing.
			dialog2.findViewById(R.id.dialog_btn_sure).setOnClickListener(
					new LogoutConfirmListener(this, dialog2));

			break;
		case R.id.system_feedback_btn:
			// Logged-in users go to feedback, others to login; the transition animation is the
			// same for both.
			if (!"".equals(PrefUtils.getString(SettingActivity.this, "uid"))) {
				Intent i = new Intent("com.galvotia.bolonggame.ACTION_FEEDBACK");
				startActivity(i);
			} else {
				Intent intent = new Intent("com.galvotia.bolonggame.ACTION_LOGIN");
				startActivity(intent);
			}
			overridePendingTransition(R.anim.right_in_100,
					R.anim.right_out_100);
			break;
		case R.id.clear_cache_btn:
			Dialog dialog = GetWidget.CanChoose(activity, "要清除吗?");
			if (!isFinishing()) {
				dialog.show();
			}
			TextView cancelButton = (TextView) dialog
					.findViewById(R.id.dialog_btn_cancel);
			TextView confirmButton = (TextView) dialog
					.findViewById(R.id.dialog_btn_sure);
			confirmButton.setText("确定");
			cancelButton.setOnClickListener(new ClearCacheCancelListener(this, dialog));
			// Both dialog buttons get listeners holding the dialog, so either one can dismiss it.
			confirmButton.setOnClickListener(new ClearCacheClickListener(this, dialog));

			break;
		case R.id.about_app_btn:
			Intent intent3 = new Intent(
					"com.galvotia.bolonggame.ACTION_ABOUTHUBA");
			startActivity(intent3);
			overridePendingTransition(R.anim.right_in_100,
					R.anim.right_out_100);
			break;
		case R.id.clear_cache_layout:
			// This is the only place downloadManager is assigned, so the download flow depends on
			// this tap happening first.
			downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
			// When offline, nothing happens and no message is shown.
			if (NetworkUtil2.isNetworkAvailable(SettingActivity.this)) {
				MyHandler handler = new MyHandler(this);
				handler.postDelayed(new CheckUpdateRunnable(this), 500);
			}
			break;
		default:
			break;
		}
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置页面");
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("设置页面");
		MobclickAgent.onResume(this);
		if (MainActivity.instance != null
				&& MainActivity.instance.socketClient != null) {
			MainActivity.instance.socketClient
					.changeListener(socketResponse);
		}
		// 根据登录状态显示退出按钮
		if (!"".equals(PrefUtils.getString(SettingActivity.this, "uid"))) {
			if ("1".equals(PrefUtils.getString(this, "status"))) {
				logoutButton.setVisibility(View.VISIBLE);
			}
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}
}
