/*
 * Starts the app the way the launcher does, resolving the launcher activity from the package
 * manager instead of naming a class. It checks three things: that start-up copies questions.db
 * into the databases folder, that the app moves on to HomeActivity and finishes the first screen,
 * and that every home button has a click listener.
 */
package com.mileria.kbc8.kbc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start-up, also the README's start command: the manifest's launcher goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	@Test
	public void launcherOpensTheQuestionBankThenShowsHome() throws Exception {
		TestSupport.sounds();
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent names the manifest's launcher activity, and its class is loaded by
		// name and built with that intent.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric
				.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();
		assertTrue(app.getDatabasePath("questions.db").exists());

		// Waits until the first screen starts another activity.
		Intent next = TestSupport.idleUntil(() -> shadowOf(splash).getNextStartedActivity());
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, next).setup();
		HomeActivity home = controller.get();
		for (int id : new int[] { R.id.btnPlay, R.id.btnVideos, R.id.btnShare, R.id.btnHelp, R.id.btnAchievement,
				R.id.btnLeaderboard })
			assertTrue(home.findViewById(id).hasOnClickListeners());
		// Prints the launcher's short class name and the screen reached.
		System.out.println("Started " + launch.getComponent().getShortClassName() + ", now on "
				+ home.getClass().getSimpleName());
		controller.destroy();
	}
}
