/*
 * Handles the OK button of the connection-error dialog; the click does nothing beyond the dialog's
 * own dismissal.
 */
package com.mileria.kbc8.kbc2014;

import android.content.DialogInterface;

class ConnectionErrorDismissListener implements DialogInterface.OnClickListener {
	final VideoListActivity activity;

	ConnectionErrorDismissListener(VideoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
