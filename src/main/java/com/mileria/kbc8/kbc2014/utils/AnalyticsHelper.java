package com.mileria.kbc8.kbc2014.utils;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mileria.kbc8.kbc2014.KBCApplication;
import com.mileria.kbc8.kbc2014.TrackerType;

public class AnalyticsHelper {
	/**
	 * Records a view of the named screen on the application's app tracker.
	 */
	public static void trackScreen(Context context, String screenName) {
		// The cast fails unless the application class is KBCApplication.
		Tracker tracker = ((KBCApplication) context.getApplicationContext()).getTracker(TrackerType.APP_TRACKER);
		// The screen name is set on the tracker itself, so later hits on this tracker carry it
		// until the next call.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
