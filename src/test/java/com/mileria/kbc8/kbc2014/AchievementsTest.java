/*
 * Checks how HomeActivity handles the "update_achievement" local broadcast, the achievement and
 * leaderboard buttons, and the Google Play services sign-in flow. Each test gets a fresh
 * HomeActivity from setUp, and tearDown destroys it. Results are read from three places: the lines
 * TestSupport.logs returns for the "Games" tag, the intents the shadow activity recorded, and the
 * dialogs Robolectric tracks. A local broadcast is delivered through the main looper, so every
 * send is followed by an idle before anything is asserted.
 */
package com.mileria.kbc8.kbc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Achievements, leaderboard and sign-in of the home screen through the games stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
	ActivityController<HomeActivity> controller;
	HomeActivity home;

	@Before
	public void setUp() {
		TestSupport.sounds();
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		// Launching the home screen can already log lines, so the log is emptied here and each
		// test sees only its own entries.
		ShadowLog.clear();
	}

	@After
	public void tearDown() {
		controller.destroy();
	}

	@Test
	public void finishedGameUnlocksItsLevelAndSubmitsTheScore() {
		assertTrue(home.apiClient.isConnected());
		// Pausing and stopping the home screen disconnects its client, so the broadcast below
		// arrives while it is offline. The assertions then show that the receiver connects again
		// and sends both calls, and that pendingAchievement ends at 0.
		controller.pause().stop();
		assertFalse(home.apiClient.isConnected());
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		game.currentIndex = 9;
		// With currentIndex 9 the game reports level 9, which unlocks achievement_level_9 and
		// submits a score of 1250000.
		game.sendAchievementBroadcast();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("unlock achievement_level_9", "submitScore leaderboard_prize_money 1250000"),
				TestSupport.logs("Games"));
		assertEquals(0, home.pendingAchievement);
		assertTrue(home.apiClient.isConnected());
	}

	@Test
	public void onlyLevelsEightToFifteenUnlockAnAchievement() {
		// Covers all 16 positions, 0 to 15 inclusive. Positions 0 to 7 only submit the score,
		// while 8 to 15 also unlock their own achievement. The client is disconnected each round,
		// so every broadcast takes the reconnecting path.
		for (int level = 0; level <= 15; level++) {
			ShadowLog.clear();
			home.apiClient.disconnect();
			LocalBroadcastManager.getInstance(home).sendBroadcast(
					new Intent("update_achievement").putExtra("position", level).putExtra("score", 7));
			shadowOf(Looper.getMainLooper()).idle();
			List<String> expected = level < 8 ? List.of("submitScore leaderboard_prize_money 7")
					: List.of("unlock achievement_level_" + level, "submitScore leaderboard_prize_money 7");
			assertEquals(expected, TestSupport.logs("Games"));
		}
	}

	@Test
	public void buttonsOpenTheGamesScreensWhenConnectedAndConnectOtherwise() {
		// The client is connected after setup, so each click starts the matching games screen for
		// a result. Achievements use request code 5001, and the leaderboard uses 65 with
		// leaderboard_prize_money as its id.
		home.achievementButton.performClick();
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(5001, started.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", started.intent.getAction());
		home.leaderboardButton.performClick();
		started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(65, started.requestCode);
		assertEquals("leaderboard_prize_money", started.intent.getStringExtra("leaderboard_id"));

		// When the client is offline, either button only connects it and starts no screen.
		for (View button : new View[] { home.achievementButton, home.leaderboardButton }) {
			home.apiClient.disconnect();
			button.performClick();
			assertTrue(home.apiClient.isConnected());
			assertNull(shadowOf(home).getNextStartedActivityForResult());
		}
	}

	@Test
	public void failedSignInStartsOneResolutionOrShowsOneError() {
		home.apiClient.disconnect();
		PendingIntent resolution = PendingIntent.getActivity(home, 0, new Intent("sign_in"), PendingIntent.FLAG_IMMUTABLE);
		// The next connect fails with error code 4 and carries a resolution intent.
		GoogleApiClient.failNextConnect(new ConnectionResult(4, resolution));
		home.achievementButton.performClick();
		// The resolution is started through an intent sender with request code 9001. The second
		// null check proves it is started only once, and the client stays disconnected meanwhile.
		assertEquals(9001, shadowOf(home).getLastIntentSenderRequest().requestCode);
		assertNotNull(shadowOf(home).getNextStartedActivity());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.apiClient.isConnected());

		// If starting the resolution throws, the client still ends up connected.
		shadowOf(home).setThrowIntentSenderException(true);
		GoogleApiClient.failNextConnect(new ConnectionResult(4, resolution));
		home.leaderboardButton.performClick();
		assertTrue(home.apiClient.isConnected());

		// A new home screen is built so the second half starts without the earlier failed
		// attempts.
		controller.destroy();
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		home = controller.get();
		home.apiClient.disconnect();
		// This failure has no resolution. The first one shows an alert reading "Google Play
		// services error 4". The second adds a dialog fragment tagged "errordialog", which makes
		// two shown dialogs.
		GoogleApiClient.failNextConnect(new ConnectionResult(4, null));
		home.achievementButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Google Play services error 4", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		GoogleApiClient.failNextConnect(new ConnectionResult(4, null));
		home.achievementButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(home.getSupportFragmentManager().findFragmentByTag("errordialog"));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void signInResultConnectsOrExplainsTheFailure() {
		home.apiClient.disconnect();
		// A sign-in result with RESULT_OK under request 9001 connects the client.
		home.onActivityResult(9001, Activity.RESULT_OK, null);
		assertTrue(home.apiClient.isConnected());

		// Each of 10002, 10003 and 10004 maps to its own message. Code 0 is
		// Activity.RESULT_CANCELED, and it gets the generic failure text and the other-error text
		// joined by a space.
		int[] codes = { 10002, 10003, 10004, 0 };
		String[] messages = { home.getString(R.string.gamehelper_sign_in_failed),
				home.getString(R.string.gamehelper_license_failed), home.getString(R.string.gamehelper_app_misconfigured),
				home.getString(R.string.signin_failure) + " " + home.getString(R.string.signin_other_error) };
		for (int i = 0; i < codes.length; i++) {
			home.onActivityResult(9001, codes[i], null);
			assertEquals(messages[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
	}
}
