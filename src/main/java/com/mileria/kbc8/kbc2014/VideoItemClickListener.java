/*
 * Plays the tapped video: it shows the interstitial first if one is loaded, then opens
 * YoutubePlayerActivity with the item's id under video_id_key.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.youtube.player.YoutubePlayerActivity;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final VideoListActivity activity;

	VideoItemClickListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.interstitialAd.isLoaded()) {
			activity.interstitialAd.show();
		}
		// The player opens whether or not an ad was shown.
		Intent intent = new Intent(activity, YoutubePlayerActivity.class);
		// The list position must be a valid index into the videos list.
		intent.putExtra("video_id_key", ((VideoItem) activity.videos.get(position))
				.getId());
		activity.startActivity(intent);
	}
}
