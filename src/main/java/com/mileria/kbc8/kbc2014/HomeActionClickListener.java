package com.mileria.kbc8.kbc2014;

import android.view.View;

/**
 * Shows achievements on click.
 */
class HomeActionClickListener implements View.OnClickListener {
	final HomeActivity activity;

	HomeActionClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.showAchievements();
	}
}
