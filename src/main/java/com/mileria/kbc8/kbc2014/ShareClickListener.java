package com.mileria.kbc8.kbc2014;

import android.content.Intent;
import android.view.View;

/**
 * Opens a share chooser with a text about the app and its store link.
 */
class ShareClickListener implements View.OnClickListener {
	final HomeActivity activity;

	ShareClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Plain text can go to any app that takes shared text, and the chooser lists them every
		// time.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The link uses this app's package name, so it always points at the installed app's own
		// page.
		intent.putExtra(Intent.EXTRA_TEXT, "Answer 15 questions, use your lifelines and win 7 crore in this quiz game: "
				+ "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, "Share via"));
	}
}
