/*
 * Tests what HomeActivity does on its own, using the "kbc_pref" preferences and the screens its
 * buttons open. The screens covered are the rate prompt driven by count_rate, sharing, the
 * first-visit hint and music replay, navigation with its transition, the help pager, interstitial
 * reloading and screen tracking. Every launched home screen is kept in a list and destroyed after
 * the test.
 */
package com.mileria.kbc8.kbc2014;

import static com.mileria.kbc8.kbc2014.TestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What the home screen does itself, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		TestSupport.sounds();
		// Mode 0 is Context.MODE_PRIVATE. These are the preferences the home screen reads
		// count_rate and isFirstTimeHome from.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("kbc_pref", 0);
	}

	final List<ActivityController<HomeActivity>> launched = new ArrayList<>();

	/** Each home screen is destroyed after the test, so its receiver leaves the app-wide broadcasts. */
	@After
	public void tearDown() {
		for (ActivityController<HomeActivity> controller : launched)
			controller.destroy();
	}

	HomeActivity launch() {
		launched.add(Robolectric.buildActivity(HomeActivity.class).setup());
		return launched.get(launched.size() - 1).get();
	}

	@Test
	public void ninthLaunchAsksForARatingAndRateNowStopsTheAsking() {
		// A count of 9 makes the next launch show the "Rate Me" dialog. Rate now stores 10 and
		// opens the market page for this package.
		prefs.edit().putInt("count_rate", 9).commit();
		HomeActivity home = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Me", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.mileria.kbc8.kbc2014", store.getDataString());

		// The later launch shows no new dialog, since the latest is still the old one, and the
		// count stays at 10.
		launch();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(10, prefs.getInt("count_rate", 0));
	}

	@Test
	public void remindMeLaterStartsTheCountAgain() {
		prefs.edit().putInt("count_rate", 9).commit();
		launch();
		// Remind me later resets the count to 0, and the next launch raises it to 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, prefs.getInt("count_rate", -1));
		launch();
		assertEquals(1, prefs.getInt("count_rate", -1));
	}

	@Test
	public void shareOffersTheStoreLink() {
		HomeActivity home = launch();
		home.shareButton.performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent under EXTRA_INTENT, and its text ends with the
		// store link.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("https://play.google.com/store/apps/details?id=com.mileria.kbc8.kbc2014"));
	}

	@Test
	public void firstVisitShowsTheVideosHintAndMusicPlaysTwice() {
		HomeActivity home = launch();
		// The first launch stores isFirstTimeHome as false and adds a ShowcaseView as the last
		// child of the content view.
		assertFalse(prefs.getBoolean("isFirstTimeHome", true));
		ViewGroup content = (ViewGroup) home.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ShowcaseView);

		assertTrue(home.mediaPlayer.isPlaying());
		// The first completion replays the music and sets replayCount to 1. A second completion
		// leaves the count at 1, so the tune plays twice in all.
		shadowOf(home.mediaPlayer).invokeCompletionListener();
		assertEquals(1, home.replayCount);
		shadowOf(home.mediaPlayer).invokeCompletionListener();
		assertEquals(1, home.replayCount);
	}

	@Test
	public void buttonsOpenTheirScreensAndHelpShowsTwoPages() {
		HomeActivity home = launch();
		View[] buttons = { home.playButton, home.videosButton, home.helpButton };
		Class<?>[] screens = { MainActivity.class, VideoListActivity.class, HelpActivity.class };
		Intent intent = null;
		// Each button opens its screen and sets screen_right_to_left as the enter animation. After
		// the loop, intent holds the help screen's intent.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].performClick();
			intent = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(R.anim.screen_right_to_left, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
		}

		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// The page indicator drives the pager, and each of the two pages shows its own image.
		help.indicator.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertTrue(shows(((ImageView) pager.getChildAt(0).findViewById(R.id.imgView1)).getDrawable(), R.drawable.help1));
		assertTrue(shows(((ImageView) pager.getChildAt(1).findViewById(R.id.imgView1)).getDrawable(), R.drawable.help2));
		help.onBackPressed();
		assertTrue(help.isFinishing());
	}

	@Test
	public void closedInterstitialsAreLoadedAgain() {
		launch().onBackPressed();
		Robolectric.buildActivity(MainActivity.class).setup().get().onBackPressed();
		List<String> ads = TestSupport.logs("Ads");
		String loaded = "interstitial loaded " + RuntimeEnvironment.getApplication().getString(R.string.admob_id);
		String shown = loaded.replace("loaded", "shown");
		// Each screen logs three entries in order: loaded, then shown on back, then loaded again.
		// That puts the home screen at entries 0 to 2 and the game screen at 3 to 5.
		for (int screen = 0; screen < 2; screen++)
			assertEquals(List.of(loaded, shown, loaded), ads.subList(screen * 3, screen * 3 + 3));
	}

	@Test
	public void eachScreenIsTrackedByTheAppTracker() {
		launch();
		Robolectric.buildActivity(HelpActivity.class).setup();
		Robolectric.buildActivity(MainActivity.class).setup();
		String tracker = RuntimeEnvironment.getApplication().getString(R.string.ga_id);
		// Each screen sends one screen view on the app tracker, in launch order.
		assertEquals(List.of(tracker + " screenview: Home Screen", tracker + " screenview: Help Screen",
				tracker + " screenview: Main Screen"), TestSupport.logs("Tracker"));
		// The trackers map has no entry under a null key.
		assertNull(((KBCApplication) RuntimeEnvironment.getApplication()).trackers.get(null));
	}
}
