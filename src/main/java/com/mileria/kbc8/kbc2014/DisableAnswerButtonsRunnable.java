/*
 * Posted by DelayedAnswerThread to the UI thread, where it disables all four answer options, since
 * widget changes must happen on that thread.
 */
package com.mileria.kbc8.kbc2014;

class DisableAnswerButtonsRunnable implements Runnable {
	final DelayedAnswerThread thread;

	DisableAnswerButtonsRunnable(DelayedAnswerThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.textOptionA.setEnabled(false);
		thread.activity.textOptionB.setEnabled(false);
		thread.activity.textOptionC.setEnabled(false);
		thread.activity.textOptionD.setEnabled(false);
	}
}
