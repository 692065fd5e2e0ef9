/*
 * UI-thread half of SlideSideBarOutTask: it calls slideSideBarOut where view animation is allowed.
 */
package com.mileria.kbc8.kbc2014;

class SlideSideBarOutRunnable implements Runnable {
	final SlideSideBarOutTask task;

	SlideSideBarOutRunnable(SlideSideBarOutTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.slideSideBarOut();
	}

}
