package com.galvotia.bolonggame.activity;

/**
 * Hands the logout reply to Settings on the UI thread.
 */
class LogoutResponseTask implements Runnable {
	final SettingActivity activity;
	final String data;

	LogoutResponseTask(SettingActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		activity.handleLogoutResponse(data);
	}
}
