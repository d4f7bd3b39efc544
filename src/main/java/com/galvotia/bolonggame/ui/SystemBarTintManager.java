/*
 * Adds tint views behind an activity's translucent status and navigation bars on API 19 and up.
 * The constructor reads the theme's translucency attributes and asks SystemBarConfig for bar sizes
 * and placement. It then appends a view to the window's decor for each bar that stays translucent.
 * The status view starts hidden until setStatusBarVisible(true) is called. The two setters touch
 * the view only when the status bar is translucent, because only then does it exist.
 */
package com.galvotia.bolonggame.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class SystemBarTintManager {
	/**
	 * Set once in the static block to the qemu.hw.mainkeys system property read through
	 * reflection. It stays null below API 19 and becomes null if the lookup fails.
	 */
	static String mainKeysProperty;

	private final SystemBarConfig config;
	private boolean translucentStatus;
	private boolean translucentNavigation;
	/** 是否支持状态栏显示 */
	private boolean statusBarVisible;
	/** 状态栏根视图 */
	private View statusBarView;
	/** 导航栏根视图 */
	private View navBarView;

	static {
		// 通过反射读取系统属性 qemu.hw.mainkeys
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Method getMethod = Class.forName("android.os.SystemProperties")
						.getDeclaredMethod("get", String.class);
				getMethod.setAccessible(true);
				mainKeysProperty = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				mainKeysProperty = null;
			}
		}
	}

	@TargetApi(19)
	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();
		// 判断版本 4.4
		if (Build.VERSION.SDK_INT >= 19) {
			TypedArray a = activity
					.obtainStyledAttributes(new int[] {
							android.R.attr.windowTranslucentStatus,
							android.R.attr.windowTranslucentNavigation });
			// The finally block recycles the TypedArray even if reading fails. Below API 19 both
			// flags stay false, so no views are added.
			try {
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}
		}

		config = new SystemBarConfig(activity, translucentStatus,
				translucentNavigation);

		// With no navigation bar there is nothing to tint, so the flag is cleared before any view
		// is added and before addStatusBarView reads it.
		if (!config.hasNavBar()) {
			translucentNavigation = false;
		}

		if (translucentStatus) {
			addStatusBarView(activity, decorViewGroup);
		}

		if (translucentNavigation) {
			addNavBarView(activity, decorViewGroup);
		}
	}

	@SuppressWarnings("deprecation")
	private void addStatusBarView(Context context, ViewGroup decorViewGroup) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// When the navigation bar sits on the right, this margin keeps the status tint from
		// covering it.
		if (translucentNavigation && !config.isNavigationAtBottom()) {
			params.rightMargin = config.getNavBarWidth();
		}
		statusBarView.setLayoutParams(params);
		// 0x99000000 is black with alpha 0x99 of 0xFF, about 60% opaque.
		statusBarView.setBackgroundColor(0x99000000);
		// statusBarVisible is still false during construction, so the view starts as GONE.
		statusBarView.setVisibility(statusBarVisible ? View.VISIBLE : View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	@SuppressWarnings("deprecation")
	private void addNavBarView(Context context, ViewGroup decorViewGroup) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params = null;
		if (config.isNavigationAtBottom()) {
			// 导航栏在屏幕低端
			params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			// 导航栏在屏幕右边
			params = new FrameLayout.LayoutParams(config.getNavBarWidth(),
					ViewGroup.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);
		// The view stays GONE, since nothing in this class makes it visible.
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	public void setStatusBarResource(int resId) {
		if (translucentStatus) {
			statusBarView.setBackgroundResource(resId);
		}
	}

	public void setStatusBarVisible(boolean statusBarVisible) {
		// The flag is stored even when the bar isn't translucent, though then there is no view to
		// update.
		this.statusBarVisible = statusBarVisible;
		if (translucentStatus) {
			statusBarView.setVisibility(statusBarVisible?View.VISIBLE:View.GONE);
		}
	}

}
