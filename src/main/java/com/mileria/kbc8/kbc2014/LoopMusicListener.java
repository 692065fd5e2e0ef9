/*
 * When a track finishes while doubleDipActive is set, it replaces the player with a new one
 * playing the tiktok sound on loop; otherwise it does nothing.
 */
package com.mileria.kbc8.kbc2014;

import android.media.MediaPlayer;

class LoopMusicListener implements MediaPlayer.OnCompletionListener {
	final MainActivity activity;

	LoopMusicListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (activity.doubleDipActive) {
			// The old player is reset if still playing, then released and replaced.
			if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
				activity.mediaPlayer.reset();
			}
			// Release frees the old player's native resources before the field is overwritten.
			if (activity.mediaPlayer != null)
				activity.mediaPlayer.release();
			activity.mediaPlayer = MediaPlayer.create(activity,
					R.raw.tiktok);
			activity.mediaPlayer.start();
			activity.mediaPlayer.setLooping(true);
		}
	}
}
