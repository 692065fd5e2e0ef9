package com.mileria.kbc8.kbc2014;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Stops the rate prompt for good and opens the app's store page.
 */
class RateNowListener implements DialogInterface.OnClickListener {
	/**
	 * Kept so the click can reach the activity's prefs and start the store page from it.
	 */
	final HomeActivity activity;

	RateNowListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// Past 9 the launch counter is never raised again, so the prompt stays away.
		this.activity.prefs.edit().putInt("count_rate", 10).commit();
		// The store page is found by this app's own package name, so it follows the application
		// id.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ activity.getPackageName())));
	}
}
