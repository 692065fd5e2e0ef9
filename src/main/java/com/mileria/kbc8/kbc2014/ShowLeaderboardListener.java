/*
 * Forwards a button click to HomeActivity.showLeaderboard and keeps no state of its own.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;

class ShowLeaderboardListener implements View.OnClickListener {
	final HomeActivity activity;

	ShowLeaderboardListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showLeaderboard();
	}
}
