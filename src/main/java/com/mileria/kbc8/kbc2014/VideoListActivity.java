/*
 * Video search screen: it runs a default search on start, and later searches come from the action
 * bar or the search button. Each search path empties the list and shows a spinner, then fetches
 * the feed with AsyncHttpClient, and the newest VideoListResponseHandler appends VideoItem entries
 * and refreshes the adapter. The interstitial is reloaded after each close through VideoAdListener
 * and shown on item taps and back presses when ready.
 */
package com.mileria.kbc8.kbc2014;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ActionItemTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.mileria.kbc8.kbc2014.utils.AnalyticsHelper;
import com.mileria.kbc8.kbc2014.utils.NetworkUtils;

import java.util.ArrayList;

public class VideoListActivity extends Activity implements
		SearchView.OnQueryTextListener {

	EditText searchText;
	Button searchButton;
	ListView resultList;
	/**
	 * Raw list of VideoItem entries, appended by the current response handler and emptied before
	 * each new search.
	 */
	ArrayList videos = new ArrayList();
	VideoListAdapter adapter;
	/**
	 * Replaced by every search and dismissed only by the handler that is still current.
	 */
	ProgressDialog progressDialog;
	Context context;
	InterstitialAd interstitialAd;
	/**
	 * The running search's handler: AsyncHttpClient 1.4.4 holds it only weakly, and a collected
	 * handler never gets its result. Responses of older handlers are ignored.
	 */
	VideoListResponseHandler responseHandler;
	private SearchView searchView;

	/**
	 * Shown instead of a search when no network is found, so the list stays empty.
	 */
	private void showConnectionError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Connection Error");
		builder.setMessage("Please Check your internet connection");
		builder.setPositiveButton("OK", new ConnectionErrorDismissListener(this));
		builder.show();
	}

	/**
	 * Each call builds a fresh request; onCreate calls it once and VideoAdListener calls it again
	 * after every close.
	 */
	final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Needs the layout already set, so onCreate calls it after setContentView and after the
	 * interstitial exists.
	 */
	void setupViews() {
		resultList = (ListView) findViewById(R.id.listSearch);
		resultList.setOnItemClickListener(new VideoItemClickListener(this));
		searchText = (EditText) findViewById(R.id.editSearchText);
		searchButton = (Button) findViewById(R.id.btnSearch);
		searchButton.setOnClickListener(new SearchClickListener(this));
		adapter = new VideoListAdapter(VideoListActivity.this);
		resultList.setAdapter(adapter);
		videos.clear();
		// Without a network no request is sent and the error dialog is shown instead.
		if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
			searchVideos("KBC 7 Videos");
		else
			showConnectionError();
	}

	/**
	 * The query is encoded into the q parameter. Callers clear the list first, because the
	 * response handler only appends.
	 */
	void searchVideos(String query) {
		progressDialog = ProgressDialog.show(VideoListActivity.this, "",
				"Please Wait...", true);
		// Cancelling hides the spinner, but the request keeps running and can still fill the list
		// until a newer search replaces its handler.
		progressDialog.setCancelable(true);
		// Uri.encode percent-encodes the query, so KBC 7 Videos becomes KBC%207%20Videos; the feed
		// is capped at 50 results.
		String url = "http://gdata.youtube.com/feeds/api/videos?max-results=50&safeSearch=strict&v=2&alt=jsonc&q="
				+ Uri.encode(query);
		// The handler is stored before the request starts, so its callbacks find it current; a
		// later search overwrites the field and mutes it.
		responseHandler = new VideoListResponseHandler(this);
		new AsyncHttpClient().get(url, responseHandler);
	}

	@Override
	public void onBackPressed() {
		// The ad is shown if ready, and the screen closes either way.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		super.onBackPressed();
		overridePendingTransition(R.anim.screen_right_to_left,
				R.anim.screen_left_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar actionBar = getActionBar();
		int color = 0xFFC275C5;
		actionBar.setBackgroundDrawable(new ColorDrawable(color));
		setContentView(R.layout.activity_video_list);
		context = this;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		adView.loadAd(adRequest);
		// Created here and kept in the field that item taps and the back button read.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_id));
		interstitialAd.setAdListener(new VideoAdListener(this));
		loadAd();
		setupViews();
		AnalyticsHelper.trackScreen(context, "Video Screen");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_main, menu);
		MenuItem menuItem = menu.findItem(R.id.search);
		searchView = (SearchView) menuItem.getActionView();
		searchView.setOnQueryTextListener(this);
		// The showcase hint appears only on the first menu creation; the flag in kbc_pref is then
		// set to false and committed synchronously.
		SharedPreferences prefs = getSharedPreferences("kbc_pref",
				Context.MODE_PRIVATE);
		if (prefs.getBoolean("isFirstTimeVideo", true)) {
			ActionItemTarget target = new ActionItemTarget(this, R.id.search);
			new ShowcaseView.Builder(this, true)
					.setTarget(target)
					.setContentTitle("Search KBC 8 Videos")
					.setStyle(R.style.CustomShowcaseTheme2).hideOnTouchOutside().build();
			prefs.edit().putBoolean("isFirstTimeVideo", false).commit();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean onQueryTextChange(String arg0) {
		// Returning false lets the SearchView handle text changes itself, so typing starts no
		// search.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Drops focus from the search field before the list is cleared and the trimmed query is
		// sent, so "  kbc " becomes "kbc".
		searchView.clearFocus();
		videos.clear();
		if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
			searchVideos(query.trim());
		else
			showConnectionError();
		// Returning false leaves the SearchView free to run its default action.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
