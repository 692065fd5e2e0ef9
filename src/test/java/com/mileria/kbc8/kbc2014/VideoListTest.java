/*
 * Checks the videos screen against a local HTTP feed that each test starts on port 80 and stops
 * afterwards. Opening the activity starts a search; titles waits for its progress dialog to close
 * and reads the adapter. The tests cover the search field and the button, an absent network, a
 * failing server, and a tap that leads to the player after an interstitial.
 */
package com.mileria.kbc8.kbc2014;

import static com.mileria.kbc8.kbc2014.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.youtube.player.YoutubePlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import videofeed.VideoFeedServer;

/** The videos screen against the feed stand-in, reached by the code's own URLs through src/test/hosts. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
	/**
	 * Set by startFeed before each test; failedSearchListsNothing swaps in its own server and then
	 * makes a fresh one.
	 */
	VideoFeedServer feed;

	@Before
	public void startFeed() throws IOException {
		// Port 80 is used because the app's URLs name no port.
		feed = new VideoFeedServer(80, new File("stubs/videofeed"));
	}

	@After
	public void stopFeed() {
		// Frees port 80 so that the next test's startFeed can bind it again.
		feed.stop();
	}

	static VideoListActivity open() {
		// setup() runs create, start and resume, so the first search is already under way when
		// this returns.
		return Robolectric.buildActivity(VideoListActivity.class).setup().get();
	}

	/** Waits for the search to end, then gives the titles listed. */
	static List<String> titles(VideoListActivity videos) {
		// idleUntil treats false as not done yet, so this waits until the dialog hides; a null
		// progressDialog would throw here.
		idleUntil(() -> !videos.progressDialog.isShowing());
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < videos.adapter.getCount(); i++)
			titles.add(((VideoItem) videos.adapter.getItem(i)).getTitle());
		return titles;
	}

	/**
	 * Searches depth-first and gives the first view of the type, the root included, or null if
	 * none.
	 */
	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view))
			return type.cast(view);
		// The loop condition ends at once for a view that is not a ViewGroup.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void searchesListVideosWithTheirThumbnails() {
		VideoListActivity videos = open();
		assertEquals(List.of("Quiz show 7 videos: the first crorepati", "Science questions round, season 7",
				"Best moments of the quiz show, season 8 videos"), titles(videos));
		View row = videos.adapter.getView(0, null, videos.resultList);
		assertEquals("Quiz show 7 videos: the first crorepati",
				((TextView) row.findViewById(R.id.textVideoTitle)).getText().toString());
		// The thumbnail loads over HTTP off the main thread, so this waits until the ImageView
		// holds a drawable.
		idleUntil(() -> ((ImageView) row.findViewById(R.id.imgThumbnail)).getDrawable());
		assertFalse(videos.getSharedPreferences("kbc_pref", 0).getBoolean("isFirstTimeVideo", true));

		SearchView search = find(videos.getWindow().getDecorView(), SearchView.class);
		// The spaces and the capital still match exactly one title, because the query is submitted
		// as typed.
		search.setQuery("  Science ", true);
		assertEquals(List.of("Science questions round, season 7"), titles(videos));
		videos.searchText.setText("history");
		videos.searchButton.performClick();
		assertEquals(List.of("History and geography questions for quiz lovers"), titles(videos));
		videos.searchText.setText("astronomy");
		videos.searchButton.performClick();
		// No catalogue title holds "astronomy", so the feed answers an empty items array.
		assertEquals(List.of(), titles(videos));
	}

	@Test
	public void withoutNetworkTheConnectionErrorShowsAndNothingIsAsked() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		VideoListActivity videos = open();
		assertEquals("Connection Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertNull(videos.progressDialog);
	}

	@Test
	public void failedSearchListsNothing() throws IOException {
		feed.stop();
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		failing.createContext("/", exchange -> {
			// The length 5 matches the bytes of "error".
			exchange.sendResponseHeaders(500, 5);
			exchange.getResponseBody().write("error".getBytes());
			exchange.close();
		});
		failing.start();
		try {
			assertEquals(List.of(), titles(open()));
		} finally {
			failing.stop(0);
		}
		// Restarted so that stopFeed has a running server to stop.
		feed = new VideoFeedServer(80, new File("stubs/videofeed"));
	}

	@Test
	public void tappingAVideoShowsTheAdThenPlaysIt() {
		VideoListActivity videos = open();
		titles(videos);
		// Clearing drops the ad entries logged on opening, so only the tap's entries are checked.
		ShadowLog.clear();
		// Position 1 is the second listed video, whose id is expected to be qs103.
		videos.resultList.performItemClick(null, 1, 1);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("qs103", play.getStringExtra("video_id_key"));
		String ad = videos.getString(R.string.admob_id);
		assertEquals(List.of("interstitial shown " + ad, "interstitial loaded " + ad), TestSupport.logs("Ads"));
	}
}
