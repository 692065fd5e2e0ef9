/*
 * Remind-later choice: it resets the count_rate preference to 0, and commit writes it
 * synchronously before returning.
 */
package com.mileria.kbc8.kbc2014;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener {
	final HomeActivity activity;

	RemindLaterListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		this.activity.prefs.edit().putInt("count_rate", 0).commit();
	}
}
