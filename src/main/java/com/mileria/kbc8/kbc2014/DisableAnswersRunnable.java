/*
 * Disables all four answer options of MainActivity; as a Runnable it can be posted to the UI
 * thread, where view changes belong.
 */
package com.mileria.kbc8.kbc2014;

class DisableAnswersRunnable implements Runnable {
	final MainActivity activity;

	DisableAnswersRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.textOptionA.setEnabled(false);
		activity.textOptionB.setEnabled(false);
		activity.textOptionC.setEnabled(false);
		activity.textOptionD.setEnabled(false);
	}
}
