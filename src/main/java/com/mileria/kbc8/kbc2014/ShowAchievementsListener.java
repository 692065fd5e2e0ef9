/*
 * Forwards a button click to HomeActivity.showAchievements and keeps no state of its own.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;

class ShowAchievementsListener implements View.OnClickListener {
	final HomeActivity activity;

	ShowAchievementsListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showAchievements();
	}
}
