/*
 * Runs the home screen: menu buttons that open other screens, start-up music, an interstitial ad
 * shown on back, a one-time showcase hint and a rate prompt driven by a launch counter in
 * SharedPreferences. It also owns the Google Play games connection. onStart connects and onStop
 * disconnects, the connection callbacks retry or resolve failures using three boolean flags, and
 * onConnected submits the pending achievement and score. A local broadcast receiver, built with
 * this activity, is registered in onCreate and removed in onDestroy.
 */
package com.mileria.kbc8.kbc2014;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.google.gameutils.BaseGameUtils;
import com.mileria.kbc8.kbc2014.utils.AnalyticsHelper;

public class HomeActivity extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	GoogleApiClient apiClient;

	ImageView playButton;
	ImageView helpButton;
	ImageView shareButton;
	ImageView videosButton;
	ImageView achievementButton;
	ImageView leaderboardButton;

	private InterstitialAd interstitialAd;
	Context context;
	MediaPlayer mediaPlayer;
	SharedPreferences prefs;
	int replayCount = 0;

	/**
	 * Set while a resolution intent or error dialog is in progress, so repeated failures do not
	 * start another one. shouldResolve starts true, so the first failure goes through
	 * BaseGameUtils.
	 */
	private boolean resolvingError = false;
	private boolean signInClicked = false;
	private boolean shouldResolve = true;

	/**
	 * Values wait here until a connected client can take them. submitAchievements maps 8 to 15
	 * onto achievement_1 to achievement_8; for example, 10 unlocks achievement_3.
	 */
	int pendingAchievement = 0;
	int pendingScore = 0;
	boolean pendingSignIn = false;

	private BroadcastReceiver updateReceiver = new ScoreReceiver(this);

	@Override
	public void onBackPressed() {
		// The ad is shown only if it has already loaded; the activity finishes either way.
		if (interstitialAd.isLoaded())
			interstitialAd.show();
		super.onBackPressed();

		overridePendingTransition(R.anim.screen_right_to_left, R.anim.screen_left_to_right);
	}

	/**
	 * The error code reaches ErrorDialogFragment through its arguments, under the dialog_error
	 * key.
	 */
	private void showErrorDialog(int errorCode) {
		ErrorDialogFragment dialogFragment = new ErrorDialogFragment();
		Bundle args = new Bundle();

		args.putInt("dialog_error", errorCode);
		dialogFragment.setArguments(args);
		dialogFragment.show(getSupportFragmentManager(), "errordialog");
	}

	private boolean isConnected() {
		if (apiClient != null)
			return this.apiClient.isConnected();
		else
			return false;
	}

	final void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.d("log_tag", "onConnectionSuspended(): attempting to connect");
		// Reconnects at once; the same callbacks stay registered, so onConnected or
		// onConnectionFailed follows.
		this.apiClient.connect();
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.d("log_tag", "onConnected(): connected to Google APIs");

		Player player = Games.Players.getCurrentPlayer(this.apiClient);
		if (player == null)
			Log.w("log_tag", "mGamesClient.getCurrentPlayer() is NULL!");
		else
			player.getDisplayName();
		// Sends whatever pending achievement and score the fields hold, now that the client is
		// connected.
		submitAchievements();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d("log_tag", "onConnectionFailed(): attempting to resolve " + connectionResult.toString());
		if (this.resolvingError) {
			Log.d("log_tag", "onConnectionFailed(): already resolving");
			return;
		}
		// BaseGameUtils below resolves the failure only if the user clicked sign-in or this is the
		// first automatic try; shouldResolve is then cleared so later failures take this path.
		if ((!this.signInClicked) && (!this.shouldResolve)) {
			// This path uses request code 1001, which onActivityResult does not handle.
			// resolvingError stays true until showLeaderboard, showAchievements or a 9001 result
			// clears it.
			if (connectionResult.hasResolution())
				try {
					this.resolvingError = true;
					connectionResult.startResolutionForResult(this, 1001);
				} catch (IntentSender.SendIntentException e) {
					this.apiClient.connect();
				}
			else {
				showErrorDialog(connectionResult.getErrorCode());
				this.resolvingError = true;
			}
			return;
		}

		this.shouldResolve = false;
		this.signInClicked = false;
		this.resolvingError = true;

		// A false return means no resolution activity was started, so the flag is cleared and a
		// later failure can be handled again.
		if (!BaseGameUtils.resolveConnectionResult(this, this.apiClient, connectionResult, 9001, "Sign In Error"))
			this.resolvingError = false;
	}

	void submitAchievements() {
		if (isConnected()) {
			if (this.pendingAchievement == 8) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_1));
			}
			if (this.pendingAchievement == 9) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_2));
			}
			if (this.pendingAchievement == 10) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_3));
			}
			if (this.pendingAchievement == 11) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_4));
			}
			if (this.pendingAchievement == 12) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_5));
			}
			if (this.pendingAchievement == 13) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_6));
			}
			if (this.pendingAchievement == 14) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_7));
			}
			if (this.pendingAchievement == 15) {
				Games.Achievements.unlock(this.apiClient, getString(R.string.achievement_8));
			}

			// The score is submitted on every connected call, but only pendingAchievement is reset
			// to 0. A repeated call unlocks nothing and sends the same score again.
			Games.Leaderboards.submitScore(this.apiClient, getString(R.string.leaderboard_id), this.pendingScore);
			this.pendingAchievement = 0;
		}
	}

	void showLeaderboard() {
		if (isConnected()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(this.apiClient, getString(R.string.leaderboard_id)), 65);
		} else {
			// Clearing the flag lets onConnectionFailed act on this attempt instead of returning
			// early. onConnected does not open the board, so the user must tap again once
			// connected.
			this.resolvingError = false;
			this.apiClient.connect();
		}
	}

	void showAchievements() {
		if (isConnected()) {
			// As with the leaderboard's 65, onActivityResult ignores 5001, so closing this screen
			// triggers nothing here.
			startActivityForResult(Games.Achievements.getAchievementsIntent(this.apiClient), 5001);
		} else {
			this.resolvingError = false;
			this.apiClient.connect();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		// Only the sign-in resolution result is handled; after RESULT_OK the client connects again.
		if (requestCode == 9001) {
			this.signInClicked = false;
			this.resolvingError = false;
			if (responseCode == RESULT_OK)
				this.apiClient.connect();
			else
				BaseGameUtils.showActivityErrorDialog(this, requestCode, responseCode, R.string.signin_failure, R.string.signin_other_error);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// The ad starts loading right away, so it may be ready by the time back is pressed.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.admob_id));
		this.interstitialAd.setAdListener(new HomeAdListener(this));
		loadAd();

		// The client is built here but connected in onStart, which the lifecycle runs after
		// onCreate.
		this.apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN).addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();

		// keep the screen on and show the activity full screen
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);

		context = this;
		prefs = getSharedPreferences("kbc_pref", MODE_PRIVATE);

		// The counter rises once per launch: launches 1 to 9 take it from 0 up to 9. While it
		// reads 9, the dialog appears on every launch and the counter is no longer incremented. At
		// 10 or more, nothing happens.
		int rateCount = prefs.getInt("count_rate", 0);
		if (rateCount < 10) {
			if (rateCount == 9) {
				new AlertDialog.Builder(this).setTitle("Rate Me").setMessage("Just spent a few minutes to rate this app in Google Play Store.If you like this App then Please rate this App now.")
						.setPositiveButton("Rate this App", new RateNowListener(this)).setNegativeButton("Remind me later", new RemindLaterListener(this)).show();
			} else
				prefs.edit().putInt("count_rate", rateCount + 1).commit();
		}

		playButton = (ImageView) findViewById(R.id.btnPlay);
		playButton.setOnClickListener(new OpenMainActivityListener(this));

		videosButton = (ImageView) findViewById(R.id.btnVideos);
		videosButton.setOnClickListener(new OpenVideoListListener(this));

		shareButton = (ImageView) findViewById(R.id.btnShare);
		shareButton.setOnClickListener(new ShareClickListener(this));

		helpButton = (ImageView) findViewById(R.id.btnHelp);
		helpButton.setOnClickListener(new OpenHelpListener(this));

		achievementButton = (ImageView) findViewById(R.id.btnAchievement);
		achievementButton.setOnClickListener(new ShowAchievementsListener(this));

		leaderboardButton = (ImageView) findViewById(R.id.btnLeaderboard);
		leaderboardButton.setOnClickListener(new ShowLeaderboardListener(this));

		AnalyticsHelper.trackScreen(context, "Home Screen");

		// MediaPlayer.create returns a prepared player, so start can be called directly; the
		// completion listener is attached afterwards.
		mediaPlayer = MediaPlayer.create(this, R.raw.start);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new HomeMusicListener(this));
        
		// The showcase hint over the videos button appears only on the first launch; the flag
		// defaults to true and is written false right after.
		if (prefs.getBoolean("isFirstTimeHome", true)) {
			ViewTarget homeLayoutTarget = new ViewTarget(R.id.btnVideos, this);
			ShowcaseView.Builder homeLayoutBuilder = new ShowcaseView.Builder(this, true);
			homeLayoutBuilder.setTarget(homeLayoutTarget).setContentTitle("Chek out KBC 8 Videos.").setStyle(R.style.CustomShowcaseTheme2).hideOnTouchOutside().build();

			prefs.edit().putBoolean("isFirstTimeHome", false).commit();
		}

		// Listens for local update_achievement broadcasts for the life of the activity; the
		// matching unregister is in onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, new IntentFilter("update_achievement"));
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
		super.onDestroy();
		// The player is reset while playing, then released in any state.
		if (this.mediaPlayer != null)
			if (this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.pause();
				this.mediaPlayer.reset();
			}
		if (this.mediaPlayer != null)
			this.mediaPlayer.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing and then resetting leaves the player idle, and onResume only calls super, so the
		// music does not continue when the screen returns.
		if (this.mediaPlayer != null)
			if (this.mediaPlayer.isPlaying()) {
				this.mediaPlayer.pause();
				this.mediaPlayer.reset();
			}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("log_tag", "onStart(): connecting");
		this.apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Disconnecting only a connected client mirrors the connect in onStart.
		if (this.apiClient.isConnected())
			this.apiClient.disconnect();
	}
}
