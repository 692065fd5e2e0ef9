package com.mileria.kbc8.kbc2014;

import com.google.android.gms.ads.AdListener;

/**
 * Requests a new interstitial each time its onAdClosed callback fires.
 */
class MainAdListener extends AdListener {
	final MainActivity activity;

	MainAdListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
	}
}
