package com.mileria.kbc8.kbc2014;

/**
 * Slides the side bar out on the UI thread.
 */
class TickUiRunnable implements Runnable {
	final TickTimerTask task;

	TickUiRunnable(TickTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.slideSideBarOut();
	}

}
