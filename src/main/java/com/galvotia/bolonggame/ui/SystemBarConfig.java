package com.galvotia.bolonggame.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ViewConfiguration;

/**
 * Sizes and placement of the status and navigation bars, read from the system resources.
 */
class SystemBarConfig {
	private final int statusBarHeight;
	private final int navBarHeight;
	private final int navBarWidth;
	private final boolean hasNavBar;
	private final boolean navigationAtBottom;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
		Resources res = activity.getResources();
		statusBarHeight = dimension(res, "status_bar_height");
		navBarHeight = dimension(res, res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
				? "navigation_bar_height" : "navigation_bar_height_landscape");
		navBarWidth = dimension(res, "navigation_bar_width");
		Configuration config = res.getConfiguration();
		navigationAtBottom = config.smallestScreenWidthDp >= 600
				|| config.orientation == Configuration.ORIENTATION_PORTRAIT;
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id != 0) {
			// qemu.hw.mainkeys overrides the resource: "1" means hardware keys, "0" a nav bar.
			boolean show = res.getBoolean(id);
			if ("1".equals(SystemBarTintManager.mainKeysProperty)) {
				show = false;
			} else if ("0".equals(SystemBarTintManager.mainKeysProperty)) {
				show = true;
			}
			hasNavBar = show;
		} else {
			hasNavBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
		}
	}

	private static int dimension(Resources res, String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		return id == 0 ? 0 : res.getDimensionPixelSize(id);
	}

	boolean hasNavBar() {
		return hasNavBar;
	}

	int getStatusBarHeight() {
		return statusBarHeight;
	}

	boolean isNavigationAtBottom() {
		return navigationAtBottom;
	}

	int getNavBarHeight() {
		return navBarHeight;
	}

	int getNavBarWidth() {
		return navBarWidth;
	}
}
