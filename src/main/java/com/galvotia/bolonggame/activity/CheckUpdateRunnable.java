package com.galvotia.bolonggame.activity;

/**
 * Starts the update check of Settings.
 */
class CheckUpdateRunnable implements Runnable {
	final SettingActivity activity;

	CheckUpdateRunnable(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkUpdate();
	}
}
