/*
 * Runs on the UI thread after DelayedAnswerThread's two-second pause. It clears the double-dip
 * flag and restores the four answer options to enabled with their default background, then either
 * ends the game or moves to the next question.
 */
package com.mileria.kbc8.kbc2014;

class EnableAnswerButtonsRunnable implements Runnable {
	final DelayedAnswerThread thread;

	EnableAnswerButtonsRunnable(DelayedAnswerThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		// Clearing doubleDipActive also keeps LoopMusicListener from restarting the looping track
		// when the current sound completes.
		if (this.thread.activity.doubleDipActive) {
			this.thread.activity.doubleDipActive = false;
		}
		this.thread.activity.textOptionA.setEnabled(true);
		this.thread.activity.textOptionB.setEnabled(true);
		this.thread.activity.textOptionC.setEnabled(true);
		this.thread.activity.textOptionD.setEnabled(true);
		this.thread.activity.textOptionA.setBackgroundResource(R.drawable.answer_bg);
		this.thread.activity.textOptionB.setBackgroundResource(R.drawable.answer_bg);
		this.thread.activity.textOptionC.setBackgroundResource(R.drawable.answer_bg);
		this.thread.activity.textOptionD.setBackgroundResource(R.drawable.answer_bg);
		// After the 15th question the player has won the top prize
		if (thread.activity.currentIndex == 15) {
			this.thread.activity.runOnUiThread(new ShowWinnerRunnable(this));
		} else {
			this.thread.activity.showNextQuestion();
			this.thread.activity.slideSideBarIn();
		}
	}
}
