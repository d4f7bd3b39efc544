/*
 * Base screen for the app's activities. It adds each instance to ActivityStack2 on create and
 * removes it on destroy. It tints the status bar black on API 19 and up, and reports page start
 * and end to MobclickAgent under a name parsed from toString. dispatchTouchEvent drops a
 * touch-down that comes within 100 ms of the previous accepted one.
 */
package com.galvotia.bolonggame.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;

import com.galvotia.bolonggame.R;
import com.galvotia.bolonggame.ui.SystemBarTintManager;
import com.galvotia.bolonggame.utils.ActivityStack2;
import com.galvotia.bolonggame.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

	protected final int pollIntervalMs = 1000;
	protected final int sessionRequestCode = 10001;
	protected final int retryRequestCode = 999;
	protected final int typeSingle = 2;
	protected final int typeGroup = 3;
	protected final String statusFlag = "1";
	protected final String statusOk = "200";
	protected final int photoRequestCode = 1001;
	protected final int cropRequestCode = 1002;
	protected final int resultCodeFinish = 1003;
	protected final int notFoundCode = 404;
	public final long debounceMs = 400L;
	protected final String authKeyName = "auth_key";
	protected final String uidKeyName = "uid";

	private long lastTouchTime;

	private String getPageName() {
		String context = toString();
		// Relies on the default toString form "package.Class@hash"; for example,
		// "com.galvotia.bolonggame.activity.AlbumActivity@1a2b" gives "AlbumActivity". A toString
		// without '@' makes substring throw.
		context = context.substring(context.lastIndexOf(".") + 1,
				context.indexOf("@"));
		return context;
	}

	/**
	 * Uses the same parse as getPageName but for any activity; AlbumActivity.finishSelection uses
	 * it to match open screens by class name.
	 */
	public static String getActivityName(Activity act) {
		String context = act.toString();
		context = context.substring(context.lastIndexOf(".") + 1,
				context.indexOf("@"));
		return context;
	}

	/**
	 * Rapid means 0–100 ms since lastTouchTime; otherwise the current time is stored. With the
	 * last touch at 1000 ms, a touch at 1080 gives 80 and returns true, while one at 1150 returns
	 * false and stores 1150. A negative delta, when the clock moved back, counts as not rapid.
	 */
	public boolean isRapidTouch() {
		long current = System.currentTimeMillis();
		long delta = current - lastTouchTime;

		if (delta >= 0 && delta <= 100)
			return true;
		else
			lastTouchTime = current;

		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The dropped touch still refreshes the timestamp, so taps that keep coming under 100
			// ms apart keep being swallowed; returning true stops delivery to the views.
			if (isRapidTouch()) {
				lastTouchTime = System.currentTimeMillis();
				return true;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogUtil.log("checkActivity当前页面：" + getPageName());
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarVisible(true);
			tintManager.setStatusBarResource(R.color.black);
		}
		ActivityStack2.addActivity(this);
		// Starting from 0 makes the first touch's delta huge, so it is never treated as rapid.
		lastTouchTime = 0;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack2.removeActivity(this);
	}

	@Override
	protected void onPause() {
		// Reported before super.onPause, which is the reverse of onResume, where super runs first.
		MobclickAgent.onPageEnd(getPageName());
		MobclickAgent.onPause(this);

		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onPageStart(getPageName());
		// 页面名称检查，当前不做任何处理
		if (!"FindPwd1Activity".equals(getPageName()) && !"ImgPageActivity".equals(getPageName())
				&& !"LoginActivity".equals(getPageName()) && !"FindPwd2Activity".equals(getPageName())
				&& !"RegisterActivity".equals(getPageName()) && !"RegisterCountinueActivity".equals(getPageName())
				&& !"AgreementActivity".equals(getPageName()) && !"SearchActivity".equals(getPageName())
				&& !"AlbumActivity".equals(getPageName()) && !"GalleryActivity".equals(getPageName())
				&& !"ScaleImgActivity".equals(getPageName()) && !"ImageFileActivity".equals(getPageName())
				&& !"ShowAllPhotoActivity".equals(getPageName()) && "RegisterFinish".equals(getPageName())) {
		}
	}
}
