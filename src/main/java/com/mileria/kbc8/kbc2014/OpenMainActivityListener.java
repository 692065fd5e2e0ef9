/*
 * Starts a game by opening MainActivity and leaves HomeActivity on the back stack; the same slide
 * animations follow startActivity.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Intent;
import android.view.View;

class OpenMainActivityListener implements View.OnClickListener {
	final HomeActivity activity;

	OpenMainActivityListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.screen_right_to_left,
				R.anim.screen_left_to_right);
	}
}
