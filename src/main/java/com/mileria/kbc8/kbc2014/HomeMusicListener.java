package com.mileria.kbc8.kbc2014;

import android.media.MediaPlayer;

/**
 * Plays the home music one more time, while replayCount is below 1.
 */
class HomeMusicListener implements MediaPlayer.OnCompletionListener {
	final HomeActivity activity;

	HomeMusicListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Replays the music once more after it first completes
		if (activity.replayCount < 1) {
			activity.mediaPlayer.start();
			++activity.replayCount;
		}
	}
}
