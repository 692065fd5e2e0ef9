/*
 * Ends the splash screen from a Timer thread: it opens HomeActivity and finishes the splash so
 * back does not return to it, then applies the slide animation.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
	final SplashActivity activity;

	SplashTimerTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity.context, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.screen_right_to_left,
				R.anim.screen_left_to_right);
	}
}
