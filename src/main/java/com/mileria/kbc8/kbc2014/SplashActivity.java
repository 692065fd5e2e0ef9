/*
 * Shows the splash layout and opens the questions database through DatabaseHelper, where an
 * IOException is only printed. After two seconds, a java.util.Timer runs SlideshowTimerTask, built
 * with this activity, on the timer's own thread.
 */
package com.mileria.kbc8.kbc2014;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mileria.kbc8.kbc2014.utils.DatabaseHelper;

import java.io.IOException;
import java.util.Timer;

public class SplashActivity extends Activity {
	String message = "";

	Context context;

	DatabaseHelper questionLoader;

	@Override
	public void onBackPressed() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		context = this;

		// prepare the questions database
		questionLoader = new DatabaseHelper(context);

		try {
			// open the questions database
			questionLoader.openDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// schedule the timer task
		SplashTimerTask timerTask = new SplashTimerTask(this);
		Timer timer = new Timer();
		timer.schedule(timerTask, 2000);

	}

}
