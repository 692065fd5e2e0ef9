/*
 * Shows error dialogs for Google Play games sign-in and connection failures.
 * resolveConnectionResult either starts the resolution intent that a ConnectionResult carries or
 * shows a Play services error dialog, falling back to a plain OK alert. showActivityErrorDialog
 * turns an activity result code into a message dialog.
 */
package com.google.gameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.mileria.kbc8.kbc2014.R;

public class BaseGameUtils {
	/**
	 * Picks one dialog for the result code and shows it at the end. With a null activity nothing
	 * is shown and only an error is logged, since every branch needs the activity for its strings
	 * and dialogs.
	 */
	public static void showActivityErrorDialog(Activity activity, int requestCode, int actResp, int errDescStringId, int unknownErrStringId) {
		if (activity != null) {
			Dialog dialog;
			// Games activity result codes
			switch (actResp) {
			case 10004:
				dialog = createMessageDialog(activity, activity.getString(R.string.gamehelper_app_misconfigured));
				break;
			case 10003:
				dialog = createMessageDialog(activity, activity.getString(R.string.gamehelper_license_failed));
				break;
			case 10002:
				dialog = createMessageDialog(activity, activity.getString(R.string.gamehelper_sign_in_failed));
				break;
			default:
				// Codes other than the three above go to the Play services dialog. When it returns
				// null, the fallback text is the description string and the unknown-error string
				// joined by one space.
				dialog = GooglePlayServicesUtil.getErrorDialog(errDescStringId, activity, requestCode, null);

				if (dialog == null) {
					Log.e("BaseGamesUtils", "No standard error dialog available. Making fallback dialog.");
					dialog = createMessageDialog(activity, activity.getString(errDescStringId) + " " + activity.getString(unknownErrStringId));
				}
			}

			dialog.show();
		} else {
			Log.e("BaseGameUtils", "*** No Activity. Can't show failure dialog!");
		}
	}

	/**
	 * Returns true only when a resolution activity was started; HomeActivity uses false to clear
	 * its resolvingError flag. If sending the intent fails, the client reconnects and no dialog is
	 * shown.
	 */
	public static boolean resolveConnectionResult(Activity activity, final GoogleApiClient apiClient, ConnectionResult result, int requestCode, String errorDescription) {
		boolean resolving = false;
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				resolving = true;
			} catch (IntentSender.SendIntentException e) {
				apiClient.connect();

			}

		} else {
			int errorCode = result.getErrorCode();

			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode);
			if (errorDialog != null) {
				errorDialog.show();
			} else {
				showAlertDialog(activity, errorDescription);

			}

		}

		return resolving;
	}

	public static void showAlertDialog(Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(android.R.string.ok, null);
		Dialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Builds the same alert as showAlertDialog but returns it unshown, so the caller decides when
	 * to show it.
	 */
	public static Dialog createMessageDialog(Activity activity, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);
		builder.setNeutralButton(android.R.string.ok, null);
		Dialog alertDialog = builder.create();

		return alertDialog;
	}
}
