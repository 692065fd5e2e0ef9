package com.mileria.kbc8.kbc2014;

import java.util.TimerTask;

/**
 * Timer thread task; the slide animation is posted to the UI thread.
 */
class TickTimerTask extends TimerTask {
	final MainActivity activity;

	TickTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TickUiRunnable(this));
	}
}
