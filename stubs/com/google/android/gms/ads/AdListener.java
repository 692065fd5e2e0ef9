// Stand-in for Google Play services' ads AdListener (ads are not served here): only the callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
