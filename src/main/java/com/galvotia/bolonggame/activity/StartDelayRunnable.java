package com.galvotia.bolonggame.activity;

/**
 * Runs 200 ms after a later start: goes on to the main screen.
 */
class StartDelayRunnable implements Runnable {
	private final StartActivity activity;

	StartDelayRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToMain();
	}
}
