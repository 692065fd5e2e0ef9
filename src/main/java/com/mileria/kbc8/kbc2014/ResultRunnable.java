/*
 * Shows the end-of-game dialog for a WrongAnswerThread; the prize is the label of the last
 * question cleared, so currentIndex 3 shows prizeLabels[2].
 */
package com.mileria.kbc8.kbc2014;

class ResultRunnable implements Runnable {
	final WrongAnswerThread source;

	ResultRunnable(WrongAnswerThread source) {
		this.source = source;
	}

	@Override
	public void run() {
		if (source.activity.currentIndex == 0) {
			source.activity.showResultDialog("Ooops!..You won", "0 RS");
		} else {
			// A null message falls back to the congratulation title.
			if (source.message == null) {
				source.activity.showResultDialog("Congratulation! You won",
						source.activity.prizeLabels[source.activity.currentIndex - 1]
								+ " RS");
			} else
				source.activity.showResultDialog(source.message,
						source.activity.prizeLabels[source.activity.currentIndex - 1]
								+ " RS");

		}
	}
}
