/*
 * Runs on the Timer's thread, so it hands the sidebar slide-out to the UI thread.
 */
package com.mileria.kbc8.kbc2014;

import java.util.TimerTask;

class SlideSideBarOutTask extends TimerTask {
	final MainActivity activity;

	SlideSideBarOutTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new SlideSideBarOutRunnable(this));
	}
}
