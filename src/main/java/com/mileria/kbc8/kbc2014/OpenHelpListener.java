/*
 * Opens HelpActivity from the home screen; overridePendingTransition is called right after
 * startActivity so the slide animations replace the default transition.
 */
package com.mileria.kbc8.kbc2014;

import android.content.Intent;
import android.view.View;

class OpenHelpListener implements View.OnClickListener {
	final HomeActivity activity;

	OpenHelpListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				HelpActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.screen_right_to_left,
				R.anim.screen_left_to_right);
	}

}
