package com.mileria.kbc8.kbc2014;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class KBCApplication extends Application{
	/**
	 * Caches one tracker per type so each is created at most once.
	 */
	HashMap trackers = new HashMap();
	   public synchronized Tracker getTracker(TrackerType trackerId){
	      if (!trackers.containsKey(trackerId))
	      {
	         GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	         // Passing 0 to setLocalDispatchPeriod(int) is the first setting applied to the analytics instance before
	         // any tracker is made.
	         analytics.setLocalDispatchPeriod(0);
	         // Only APP_TRACKER gets a real tracker; other types map to null, which is also cached
	         // and returned.
	         Tracker tracker = trackerId == TrackerType.APP_TRACKER ? analytics.newTracker(getString(R.string.ga_id)) : null;
	         
	         trackers.put(trackerId, tracker);
	      }
	      
	      return (Tracker) trackers.get(trackerId);
	   }

}
