/*
 * Click handler that cancels MainActivity's current dialog, which must be non-null when the click
 * arrives.
 */
package com.mileria.kbc8.kbc2014;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final MainActivity activity;

	DismissDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
	}
}
