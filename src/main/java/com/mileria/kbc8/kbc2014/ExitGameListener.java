/*
 * Exit button handler: it cancels the dialog, stops any playing music, then finishes MainActivity.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;

class ExitGameListener implements View.OnClickListener {
	final MainActivity activity;

	ExitGameListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
		// Pause and reset run only when a player exists and is playing.
		if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
			activity.mediaPlayer.pause();
			activity.mediaPlayer.reset();
		}
		activity.finish();
	}
}
