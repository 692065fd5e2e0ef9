/*
 * Opens the video list screen without finishing HomeActivity, so back returns there; the slide
 * animation must follow startActivity to apply.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Intent;
import android.view.View;

class OpenVideoListListener implements View.OnClickListener {
	final HomeActivity activity;

	OpenVideoListListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				VideoListActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.screen_right_to_left,
				R.anim.screen_left_to_right);
	}
}
