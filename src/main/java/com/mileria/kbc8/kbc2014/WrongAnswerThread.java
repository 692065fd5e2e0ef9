package com.mileria.kbc8.kbc2014;

/**
 * Holds the answer marks on screen, then shows the result; a pick covered by the double dip only
 * spends the double dip and the game goes on.
 */
class WrongAnswerThread extends Thread {
	final MainActivity activity;
	final String message;

	WrongAnswerThread(MainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		try {
			// The 2 s pause keeps the right and wrong marks on screen before the game moves on.
			Thread.sleep(2000L);
			// This flag is read and cleared on this worker thread, not on the UI thread.
			if (activity.doubleDipActive)
				activity.doubleDipActive = false;
			else
				activity.runOnUiThread(new ResultRunnable(this));
		} catch (Exception e) {
			// If the sleep is interrupted, the result is never shown.
			e.printStackTrace();
		}
	}
}
