/*
 * Wraps the Google Play services error dialog for the code stored under dialog_error; 1001 is the
 * request code the resolution result comes back with.
 */
package com.mileria.kbc8.kbc2014;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class ErrorDialogFragment extends DialogFragment {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int errorCode = getArguments().getInt("dialog_error");
		return GooglePlayServicesUtil.getErrorDialog(errorCode, getActivity(), 1001);
	}
}
