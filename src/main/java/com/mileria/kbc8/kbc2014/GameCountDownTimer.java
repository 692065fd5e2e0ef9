/*
 * Per-question countdown: each tick writes the whole seconds left to textTimer, and on expiry it
 * stops the music and reports a time-up result.
 */
package com.mileria.kbc8.kbc2014;

import android.os.CountDownTimer;

class GameCountDownTimer extends CountDownTimer {
	final MainActivity activity;

	GameCountDownTimer(MainActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.textTimer.setText("0");
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.pause();
			activity.mediaPlayer.reset();
		}
		activity.wrongOptionIndex = 0;
		activity.showAnswerResult("Oooops Your Time Up!..,You Won");
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 14999 ms left shows 14.
		activity.textTimer.setText((millisUntilFinished / 1000) + "");
	}
}
