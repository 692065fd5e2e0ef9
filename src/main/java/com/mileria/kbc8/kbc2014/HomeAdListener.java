package com.mileria.kbc8.kbc2014;

import com.google.android.gms.ads.AdListener;

/**
 * Requests a new home interstitial each time its onAdClosed callback fires.
 */
class HomeAdListener extends AdListener {
	final HomeActivity activity;

	HomeAdListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadAd();
	}
}
