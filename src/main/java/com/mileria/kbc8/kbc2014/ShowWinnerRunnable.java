/*
 * Final-win step: it sends the achievement broadcast first, then shows the top-prize result
 * dialog.
 */
package com.mileria.kbc8.kbc2014;

class ShowWinnerRunnable implements Runnable {
	final EnableAnswerButtonsRunnable parent;

	ShowWinnerRunnable(EnableAnswerButtonsRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.thread.activity.sendAchievementBroadcast();
		parent.thread.activity.showResultDialog("Wow You Won...", "7 CRORE RS");
	}
}
