// Stand-in for Google Analytics' GoogleAnalytics (the analytics service is not served here).
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
	int localDispatchPeriod;

	public static GoogleAnalytics getInstance(Context context) {
		// A new instance on each call here, unlike the real getInstance, which gives one shared
		// instance.
		return new GoogleAnalytics();
	}

	public void setLocalDispatchPeriod(int seconds) {
		localDispatchPeriod = seconds;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
