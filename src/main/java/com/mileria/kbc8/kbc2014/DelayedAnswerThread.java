/*
 * Runs off the UI thread: it locks the answer buttons, waits two seconds, then posts the re-enable
 * and advance step.
 */
package com.mileria.kbc8.kbc2014;

class DelayedAnswerThread extends Thread {
	final MainActivity activity;

	DelayedAnswerThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.runOnUiThread(new DisableAnswerButtonsRunnable(this));
			Thread.sleep(2000L);
			this.activity.runOnUiThread(new EnableAnswerButtonsRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
