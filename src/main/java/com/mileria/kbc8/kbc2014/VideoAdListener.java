package com.mileria.kbc8.kbc2014;

import com.google.android.gms.ads.AdListener;

/**
 * Loads a new interstitial each time its onAdClosed callback fires, so a fresh ad is ready.
 */
class VideoAdListener extends AdListener {
	final VideoListActivity activity;

	VideoAdListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadAd();
	}
}
