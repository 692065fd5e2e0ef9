/*
 * Runs one quiz game screen: questions loaded from the database at creation are shown one at a
 * time with a 51-second countdown and a looping tick sound. Each option tap either advances the
 * level with applause or takes the wrong-answer path with a buzzer. currentIndex is shared by
 * every method as both the question index and the prize level. Each sound method releases the
 * previous mediaPlayer before replacing it. Fifty-fifty, skip, audience poll and double dip are
 * one-shot buttons, and the Paplu panel can re-enable one of them while disabling itself. Helper
 * threads, timer tasks and listeners are each built with this activity and call back into it.
 */
package com.mileria.kbc8.kbc2014;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mileria.kbc8.kbc2014.utils.AnalyticsHelper;
import com.mileria.kbc8.kbc2014.utils.DatabaseHelper;
import com.mileria.kbc8.kbc2014.utils.Question;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Acts as the click listener for every option and lifeline button; onClick dispatches by comparing
 * the clicked view against each field in turn.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Opened in onCreate, where it supplies the random question list.
	 */
	DatabaseHelper questionLoader;

	Context context;
	TextView textTimer;
	TextView textQuestionNumber;
	TextView textQuestion;
	TextView textOptionA;
	TextView textOptionB;
	TextView textOptionC;
	TextView textOptionD;
	ImageView btnFifty;
	ImageView btnSkip;
	ImageView btnAudienceHelp;
	ImageView btnDoubleDip;
	ImageView btnPaplu;
	ImageView btnFiftyClose;
	ImageView btnSkipClose;
	ImageView btnAudienceHelpClose;
	ImageView btnDoubleDipClose;
	ImageView btnPapluClose;
	LinearLayout layoutPaplu;
	ImageView btnFiftyReUse;
	ImageView btnSkipReUse;
	ImageView btnAudienceHelpReUse;
	ImageView btnDoubleDipReUse;
	ImageView btnPapluOkay;
	LinearLayout sideBarLayout;
	/**
	 * Created in initViews for 51 s with 1 s ticks. showNextQuestion only restarts it once this
	 * field is non-null, and every restart goes through cancel and then startCountdown.
	 */
	CountDownTimer countdownTimer;
	/**
	 * Holds the option the player picked wrongly, 1 to 4 for A to D; onClick sets it just before
	 * showAnswerResult reads it.
	 */
	int wrongOptionIndex;
	TextView textA, textB, textC, textD;

	// prizes
	int currentIndex = 0;
	/**
	 * Display labels for the 15 levels, kept index for index with prizeAmounts; both arrays and
	 * prizeImageViews must stay at the same length.
	 */
	String[] prizeLabels = { "5,000", "10,000", "20,000", "40,000", "80,000",
			"1,60,000", "3,20,000", "6,40,000", "12,50,000", "25,00,000",
			"50,00,000", "1 CRORE", "3 CRORE", "5 CRORE", "7 CRORE" };

	/**
	 * Holds the whole-number prize for each level. sendAchievementBroadcast reports
	 * prizeAmounts[currentIndex - 1], the amount for the last level cleared.
	 */
	int prizeAmounts[] = { 5000, 10000, 20000, 40000, 80000, 160000, 320000,
			640000, 1250000, 2500000, 5000000, 10000000, 30000000, 50000000,
			70000000 };

	/**
	 * Raw list of Question objects, cast at each use; onCreate replaces it with the database's
	 * random selection.
	 */
	ArrayList questions = new ArrayList();

	/**
	 * Side-bar level images, filled in initViews from the ids imageView1 to imageView15, so slot k
	 * holds level k + 1.
	 */
	ImageView[] prizeImageViews = new ImageView[15];
	MediaPlayer mediaPlayer;

	/**
	 * Shared by the result dialog and the audience poll; each time one is shown, it replaces the
	 * previous reference.
	 */
	Dialog dialog = null;
	/**
	 * Set once double dip is chosen. A wrong pick then only marks and disables that option in
	 * showAnswerResult, with no achievement broadcast and no reveal of the right answer.
	 */
	boolean doubleDipActive = false;

	// this method handles the wrong answer,
	// shows the wrong answer and the right answer with proper color
	final void showAnswerResult(String message) {

		// send a broadcast to update the Achievements
		if (!doubleDipActive) {
			sendAchievementBroadcast();
		}
		// if currently the media is playing pause
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.reset();
		}

		// A new player is created each time; the old one is released first.
		if (mediaPlayer != null)
			mediaPlayer.release();
		// When the buzzer completes, control passes to the LoopMusicListener built with this
		// activity.
		mediaPlayer = MediaPlayer.create(MainActivity.this,
				R.raw.fail_buzzer);
		mediaPlayer.start();
		mediaPlayer.setOnCompletionListener(new LoopMusicListener(
				this));

		// declare a new thread to handle the result of the answer
		Thread thread = new WrongAnswerThread(this, message);

		// The thread is built before this branch but started only at the end, after the option
		// backgrounds below have been set.
		if (doubleDipActive) {
			try {
				// wrong option selected shows red
				if (wrongOptionIndex == 1)
					textOptionA.setBackgroundResource(R.drawable.wrong_answer_bg);
				else if (wrongOptionIndex == 2)
					textOptionB.setBackgroundResource(R.drawable.wrong_answer_bg);
				else if (wrongOptionIndex == 3)
					textOptionC.setBackgroundResource(R.drawable.wrong_answer_bg);
				else if (wrongOptionIndex == 4)
					textOptionD.setBackgroundResource(R.drawable.wrong_answer_bg);

				// Pauses the calling thread for half a second between marking the wrong option red
				// and disabling it. Any exception here, including an interruption, is dropped by
				// the empty catch.
				Thread.sleep(500);

				if (wrongOptionIndex == 1)
					textOptionA.setEnabled(false);
				else if (wrongOptionIndex == 2)
					textOptionB.setEnabled(false);
				else if (wrongOptionIndex == 3)
					textOptionC.setEnabled(false);
				else if (wrongOptionIndex == 4)
					textOptionD.setEnabled(false);

			} catch (Exception e) {

			}
		} else {
			// runOnUiThread runs the runnable, built with this activity, at once when called on
			// the UI thread and posts it there otherwise.
			this.runOnUiThread(new DisableAnswersRunnable(this));
			// wrong option selected shows red
			if (wrongOptionIndex == 1)
				textOptionA.setBackgroundResource(R.drawable.wrong_answer_bg);
			else if (wrongOptionIndex == 2)
				textOptionB.setBackgroundResource(R.drawable.wrong_answer_bg);
			else if (wrongOptionIndex == 3)
				textOptionC.setBackgroundResource(R.drawable.wrong_answer_bg);
			else if (wrongOptionIndex == 4)
				textOptionD.setBackgroundResource(R.drawable.wrong_answer_bg);

			// highlight the correct answer
			int correctAnswer = Integer.parseInt(((Question) (questions
					.get(currentIndex))).getAnswer());

			// The correct option is stored in the answer field as "1" to "4"; any other
			// value leaves no option highlighted.
			if (correctAnswer == 1)
				textOptionA.setBackgroundResource(R.drawable.right_answer_bg);
			else if (correctAnswer == 2)
				textOptionB.setBackgroundResource(R.drawable.right_answer_bg);
			else if (correctAnswer == 3)
				textOptionC.setBackgroundResource(R.drawable.right_answer_bg);
			else if (correctAnswer == 4)
				textOptionD.setBackgroundResource(R.drawable.right_answer_bg);

		}

		// start the above created thread
		thread.start();

	}

	// this method forms an intent and sends it with the broadcast manager
	final void sendAchievementBroadcast() {
		// Sends a local broadcast with action update_achievement, where position is currentIndex
		// and score is the prize of the last level cleared. Example: currentIndex 3 sends position
		// 3 and score prizeAmounts[2] = 20000. At 0 the score is 0, which also keeps the lookup
		// away from index -1.
		Intent intent = new Intent("update_achievement");
		intent.putExtra("position", currentIndex);
		if (currentIndex == 0)
			intent.putExtra("score", 0);
		else
			intent.putExtra("score", prizeAmounts[currentIndex - 1]);

		// Only receivers registered with LocalBroadcastManager in this app's process get it.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	/**
	 * onClick calls this after currentIndex has already moved to the next level. It swaps the
	 * current sound for applause, then starts a DelayedAnswerThread built with this activity.
	 */
	private void playApplause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
		}
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = MediaPlayer.create(MainActivity.this,
				R.raw.crows_applause);
		mediaPlayer.start();

		Thread thread = new DelayedAnswerThread(this);
		thread.start();
	}

	private InterstitialAd interstitialAd;

	/**
	 * Requests a fresh interstitial; it is called from onCreate right after interstitialAd is
	 * created there.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		// Load the interstitial ad.
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Shows the ad only when loading has finished; otherwise it returns at once, so callers never
	 * wait for the ad.
	 */
	public void showInterstitialAd() {
		// Show the ad if it's ready.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Cancels the countdown so its ticks stop, then tries the ad. It then shows a dialog with the
	 * given title and prize text whose OK button is handled by ExitGameListener.
	 */
	void showResultDialog(String title, String prize) {
		// if there is countdown timer then cancle it
		if (countdownTimer != null)
			countdownTimer.cancel();

		showInterstitialAd();

		// A finishing activity still gets the timer cancel and the ad attempt, but no dialog.
		if (!isFinishing()) {
			LayoutInflater inflater = LayoutInflater.from(this);
			final View layout =

			inflater.inflate(R.layout.custom_dialog, null);

			TextView textCongrats = (TextView) layout
					.findViewById(R.id.textYouWon);
			textCongrats.setText(prize);

			TextView txtTitle = (TextView) layout.findViewById(R.id.textTitle);
			txtTitle.setText(title);

			// set the listener for the button click
			layout.findViewById(R.id.btnOK).setOnClickListener(
					new ExitGameListener(this));
			dialog = new Dialog(this, R.style.FullHeightDialog);
			dialog.setContentView(layout);
			// Back presses and outside touches cannot dismiss it, leaving OK as the only way out.
			dialog.setCancelable(false);
			dialog.show();
			dialog.getWindow().setLayout(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		}
	}

	/**
	 * Binds every view and registers this activity as click listener for the options, lifelines
	 * and Paplu re-use buttons. It hides all used-lifeline marks and the Paplu panel, creates the
	 * countdown and shows the first question. It must run after setContentView and after questions
	 * is loaded, since showNextQuestion reads it.
	 */
	void initViews() {
		int resId;
		for (int i = 0; i < prizeImageViews.length; i++) {
			// Looks up ids by name, so i = 0 resolves imageView1. getIdentifier returns 0 for a
			// missing name, and findViewById then yields null for that slot.
			resId = getResources().getIdentifier("imageView" + (i + 1), "id",
					getPackageName());
			prizeImageViews[i] = ((ImageView) findViewById(resId));
		}
		sideBarLayout = (LinearLayout) findViewById(R.id.layoutSideBar);
		textTimer = (TextView) findViewById(R.id.textTimer);
		textQuestionNumber = (TextView) findViewById(R.id.textQuestionNumer);
		textQuestion = (TextView) findViewById(R.id.textQuestion);
		textOptionA = (TextView) findViewById(R.id.textOptionA);
		textOptionB = (TextView) findViewById(R.id.textOptionB);
		textOptionC = (TextView) findViewById(R.id.textOptionC);
		textOptionD = (TextView) findViewById(R.id.textOptionD);
		textA = (TextView) findViewById(R.id.textA);
		textB = (TextView) findViewById(R.id.textB);
		textC = (TextView) findViewById(R.id.textC);
		textD = (TextView) findViewById(R.id.textD);

		textOptionA.setOnClickListener(this);
		textOptionB.setOnClickListener(this);
		textOptionC.setOnClickListener(this);
		textOptionD.setOnClickListener(this);

		btnFifty = (ImageView) findViewById(R.id.btnFifty);
		btnFifty.setOnClickListener(this);

		btnSkip = (ImageView) findViewById(R.id.btnSkip);
		btnSkip.setOnClickListener(this);

		btnAudienceHelp = (ImageView) findViewById(R.id.btnAudienceHelp);
		btnAudienceHelp.setOnClickListener(this);

		btnDoubleDip = (ImageView) findViewById(R.id.btnDoubleDip);
		btnDoubleDip.setOnClickListener(this);

		btnPaplu = (ImageView) findViewById(R.id.btnPaplu);
		btnPaplu.setOnClickListener(this);

		btnFiftyClose = (ImageView) findViewById(R.id.btnFiftyClose);
		btnFiftyClose.setVisibility(View.GONE);

		btnSkipClose = (ImageView) findViewById(R.id.btnSkipClose);
		btnSkipClose.setVisibility(View.GONE);

		btnAudienceHelpClose = (ImageView) findViewById(R.id.btnAudienceHelpClose);
		btnAudienceHelpClose.setVisibility(View.GONE);

		btnDoubleDipClose = (ImageView) findViewById(R.id.btnDoubleDipClose);
		btnDoubleDipClose.setVisibility(View.GONE);

		btnPapluClose = (ImageView) findViewById(R.id.btnPapluClose);
		btnPapluClose.setVisibility(View.GONE);

		layoutPaplu = (LinearLayout) findViewById(R.id.layoutPaplu);
		layoutPaplu.setVisibility(View.GONE);

		btnFiftyReUse = (ImageView) findViewById(R.id.btnFiftyReUse);
		btnFiftyReUse.setOnClickListener(this);

		btnSkipReUse = (ImageView) findViewById(R.id.btnSkipReUse);
		btnSkipReUse.setOnClickListener(this);

		btnAudienceHelpReUse = (ImageView) findViewById(R.id.btnAudienceHelpReUse);
		btnAudienceHelpReUse.setOnClickListener(this);

		btnDoubleDipReUse = (ImageView) findViewById(R.id.btnDoubleDipReUse);
		btnDoubleDipReUse.setOnClickListener(this);

		btnPapluOkay = (ImageView) findViewById(R.id.btnPapluOkay);
		btnPapluOkay.setOnClickListener(this);

		// Created before the showNextQuestion call below, so that call finds it non-null and
		// starts the first countdown and tick sound.
		countdownTimer = new GameCountDownTimer(this, 51000L, 1000L);

		showNextQuestion();
	}

	/**
	 * Starts the timer and replaces whatever is playing with the looping tick sound. Callers
	 * cancel the timer first when it may be running.
	 */
	void startCountdown() {
		countdownTimer.start();

		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.reset();
		}
		if (mediaPlayer != null)
			mediaPlayer.release();

		mediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.tiktok);
		mediaPlayer.start();
		mediaPlayer.setLooping(true);
	}

	/**
	 * Restarts the countdown and wraps currentIndex to 0 once every loaded question has been used.
	 * It re-enables and shows all four options, undoing double dip and fifty-fifty, fills in the
	 * question and moves the side-bar highlight. Option backgrounds are not reset here.
	 */
	void showNextQuestion() {
		// for timer, start it on showing the question

		// initially check if the countdown is running, and if yes, cancel it and
		// start again
		if (countdownTimer != null) {
			countdownTimer.cancel();
			startCountdown();
		}

		// Example: with 15 questions, currentIndex 15 goes back to 0 and the first question
		// repeats.
		if (currentIndex == questions.size()) {

			currentIndex = 0; // start again from the first question
		}

		// enables all the options
		textOptionA.setEnabled(true);
		textOptionB.setEnabled(true);
		textOptionC.setEnabled(true);
		textOptionD.setEnabled(true);
		textOptionA.setVisibility(View.VISIBLE);
		textOptionB.setVisibility(View.VISIBLE);
		textOptionC.setVisibility(View.VISIBLE);
		textOptionD.setVisibility(View.VISIBLE);

		textA.setVisibility(View.VISIBLE);
		textB.setVisibility(View.VISIBLE);
		textC.setVisibility(View.VISIBLE);
		textD.setVisibility(View.VISIBLE);

		// set everything related to Question
		textQuestion.setText(((Question) (questions.get(currentIndex)))
				.getQuestion());
		// The label is 1-based, so index 0 shows Q1.
		textQuestionNumber.setText("Q" + (currentIndex + 1));
		textOptionA.setText(((Question) (questions.get(currentIndex)))
				.getOptionA());
		textOptionB.setText(((Question) (questions.get(currentIndex)))
				.getOptionB());
		textOptionC.setText(((Question) (questions.get(currentIndex)))
				.getOptionC());
		textOptionD.setText(((Question) (questions.get(currentIndex)))
				.getOptionD());

		// set the correct right and left image
		if (currentIndex != 0) {
			// the previous level gets its plain image, the current level its
			// active image
			int resId = getResources().getIdentifier(
					"price_" + currentIndex, "drawable",
					getPackageName());
			// Example: currentIndex 3 gives slot 2 (level 3) the image price_3 and slot 3 (level
			// 4) the image price_4_act. At index 0 nothing changes, so the first level keeps its
			// layout image.
			prizeImageViews[currentIndex - 1].setImageResource(resId);

			resId = getResources().getIdentifier("price_" + (currentIndex + 1) + "_act",
					"drawable", getPackageName());
			prizeImageViews[currentIndex].setImageResource(resId);
		}
	}

	/**
	 * Queues the slide-out task first, then sets the bar gone, starts the right-to-left animation
	 * and makes the bar visible, so the slide-in starts from the hidden state.
	 */
	void slideSideBarIn() {
		Timer timer = new Timer();
		// Schedules SlideSideBarOutTask after 3 seconds on a background timer thread.
		timer.schedule(new SlideSideBarOutTask(this), 3000);

		sideBarLayout.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.right_to_left);
		sideBarLayout.startAnimation(animation);

		sideBarLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * Keeps the bar visible while the left-to-right animation runs; the
	 * HideLayoutAnimationListener built with this activity receives that animation's events.
	 */
	void slideSideBarOut() {
		sideBarLayout.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.left_to_right);
		animation.setAnimationListener(new HideLayoutAnimationListener(this));
		sideBarLayout.startAnimation(animation);

	}

	/**
	 * Uses the same gone, animate, visible order as slideSideBarIn, but with no scheduled
	 * slide-out. The panel stays until btnPapluOkay or a re-use button is pressed.
	 */
	void slidePapluIn() {
		layoutPaplu.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.right_to_left);
		layoutPaplu.startAnimation(animation);
		layoutPaplu.setVisibility(View.VISIBLE);
	}

	/**
	 * Plays the Paplu exit animation, whose events go to a HideOverlayAnimationListener built with
	 * this activity.
	 */
	void slidePapluOut() {
		layoutPaplu.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.paplu_left_to_right);
		animation.setAnimationListener(new HideOverlayAnimationListener(this));
		layoutPaplu.startAnimation(animation);
	}

	// this function shows the audience poll dialog
	void showAudiencePoll() {
		// Builds a vote split in which the correct option gets 50 to 60 percent and two others get
		// 5 to 20 each. The last option gets the remainder, from 0 to 40, so in each case the four
		// total 100. Example for answer 1: 55, 12 and 8 leave 25 for D. If the answer is not "1"
		// to "4", all votes stay 0.
		if (!isFinishing()) {
			int ansOneVote = 0;
			int ansTwoVote = 0;
			int ansThreeVote = 0;
			int ansFourVote = 0;

			// the correct answer gets the largest share of the votes
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("1")) {
				// Math.random() * 10 lies in [0, 10), so the rounded value is 0 to 10 and the vote
				// 50 to 60.
				ansOneVote = (Math.round((float) (Math.random() * 10))) + 50;
				ansTwoVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansThreeVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansFourVote = 100 - ansOneVote - ansTwoVote - ansThreeVote;

			} else if (((Question) (questions.get(currentIndex))).getAnswer().equals("2")) {
				ansTwoVote = (Math.round((float) (Math.random() * 10))) + 50;
				ansOneVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansThreeVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansFourVote = 100 - ansOneVote - ansTwoVote - ansThreeVote;
			} else if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("3")) {
				ansThreeVote = (Math.round((float) (Math.random() * 10))) + 50;
				ansTwoVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansOneVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansFourVote = 100 - ansOneVote - ansTwoVote - ansThreeVote;

			} else if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("4")) {
				ansFourVote = (Math.round((float) (Math.random() * 10))) + 50;
				ansTwoVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansThreeVote = (Math.round((float) (Math.random() * 15))) + 5;
				ansOneVote = 100 - ansFourVote - ansTwoVote - ansThreeVote;
			}

			LayoutInflater inflater = LayoutInflater.from(this);
			final View layout =

			inflater.inflate(R.layout.audiencepoll, null);

			TextView txtOne = (TextView) layout.findViewById(R.id.textA);
			txtOne.setText(" A :" + "(" + ansOneVote + "%)");
			TextView txtTwo = (TextView) layout.findViewById(R.id.textB);
			txtTwo.setText(" B :" + "(" + ansTwoVote + "%)");
			TextView txtThree = (TextView) layout.findViewById(R.id.textC);
			txtThree.setText(" C :" + "(" + ansThreeVote + "%)");
			TextView txtFour = (TextView) layout.findViewById(R.id.textD);
			txtFour.setText(" D :" + "(" + ansFourVote + "%)");

			// set the listener for the button click
			layout.findViewById(R.id.button1).setOnClickListener(
					new DismissDialogListener(this));

			ProgressBar ap = (ProgressBar) layout.findViewById(R.id.a_poll);
			ProgressBar bp = (ProgressBar) layout.findViewById(R.id.b_poll);
			ProgressBar cp = (ProgressBar) layout.findViewById(R.id.c_poll);
			ProgressBar dp = (ProgressBar) layout.findViewById(R.id.d_poll);
			
			// Each bar runs from 0 to 100, so its progress equals the percentage shown in the
			// label above.
			ap.setMax(100);
			ap.setProgress(ansOneVote);
			

			bp.setMax(100);
			bp.setProgress(ansTwoVote);
			
			cp.setMax(100);
			cp.setProgress(ansThreeVote);
			
			dp.setMax(100);
			
			dp.setProgress(ansFourVote);
			
			// Unlike the result dialog, this one stays cancelable; its button is handled by
			// DismissDialogListener.
			dialog = new Dialog(this, R.style.FullHeightDialog);
			dialog.setContentView(layout);
			dialog.setTitle("Audience Poll!");
			dialog.show();
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

	}

	/**
	 * Keeps the correct option and one randomly chosen wrong option visible, and hides the other
	 * two along with their letter labels.
	 */
	void useFiftyFifty() {
		// hides all options but one random wrong option and the correct answer
		int i = Math.round((float) (Math.random() * 3)) + 1;
		// round(random * 3) + 1 gives 1 to 4, with 1 and 4 half as likely as 2 and 3. When it hits
		// the correct answer, a new index is drawn from the other three.
		if (((Question) (questions.get(currentIndex))).getAnswer().equals(
				"" + i)) {
			// pick another option when the random one is the correct answer
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("4")) {
				// Answer 4: round(random * 2) + 1 gives 1, 2 or 3.
				i = (Math.round((float) (Math.random() * 2))) + 1;

			} else if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("1")) {
				// Answer 1: round(random * 2) + 2 gives 2, 3 or 4.
				i = (Math.round((float) (Math.random() * 2))) + 2;

			} else if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("2")) {
				i = (Math.round((float) (Math.random() * 3))) + 1;
				if (i == 2) {
					// Answer 2: a second hit on 2 is replaced by 3 or 4, so i never equals the
					// answer.
					i = (Math.round((float) (Math.random()))) + 3;
				}
			} else if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("3")) {
				i = (Math.round((float) (Math.random() * 3))) + 1;
				if (i == 3) {
					// Answer 3: a second hit on 3 is replaced by 1 or 2.
					i = (Math.round((float) (Math.random()))) + 1;
				}
			}
		}

		// Hides all four first, then shows the chosen wrong option and the correct one; INVISIBLE
		// keeps their layout space.
		textOptionA.setVisibility(View.INVISIBLE);
		textOptionB.setVisibility(View.INVISIBLE);
		textOptionC.setVisibility(View.INVISIBLE);
		textOptionD.setVisibility(View.INVISIBLE);

		textA.setVisibility(View.INVISIBLE);
		textB.setVisibility(View.INVISIBLE);
		textC.setVisibility(View.INVISIBLE);
		textD.setVisibility(View.INVISIBLE);

		if (i == 1) {
			textOptionA.setVisibility(View.VISIBLE);
			textA.setVisibility(View.VISIBLE);
		} else if (i == 2) {
			textOptionB.setVisibility(View.VISIBLE);
			textB.setVisibility(View.VISIBLE);
		} else if (i == 3) {
			textOptionC.setVisibility(View.VISIBLE);
			textC.setVisibility(View.VISIBLE);
		} else if (i == 4) {
			textOptionD.setVisibility(View.VISIBLE);
			textD.setVisibility(View.VISIBLE);
		}

		// make the right answer visible
		if (((Question) (questions.get(currentIndex))).getAnswer().equals(
				"1")) {
			textOptionA.setVisibility(View.VISIBLE);
			textA.setVisibility(View.VISIBLE);
		} else if (((Question) (questions.get(currentIndex))).getAnswer()
				.equals("2")) {
			textOptionB.setVisibility(View.VISIBLE);
			textB.setVisibility(View.VISIBLE);
		} else if (((Question) (questions.get(currentIndex))).getAnswer()
				.equals("3")) {
			textOptionC.setVisibility(View.VISIBLE);
			textC.setVisibility(View.VISIBLE);
		} else if (((Question) (questions.get(currentIndex))).getAnswer()
				.equals("4")) {
			textOptionD.setVisibility(View.VISIBLE);
			textD.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Makes sure super.onBackPressed, which finishes the activity by default, runs at most once;
	 * later presses only try to show the interstitial.
	 */
	private boolean backPressed = false;

	@Override
	public void onBackPressed() {
		showInterstitialAd();
		if(!backPressed){
			backPressed = true;
			super.onBackPressed();
		}
		

	}

	// onClick listener for all the layout features
	@Override
	public void onClick(View view) {

		// Each option compares the current question's answer string, "1" to "4", with its own
		// position. A correct pick advances currentIndex before playApplause, so later steps see
		// the next level. A wrong pick records the option in wrongOptionIndex for
		// showAnswerResult.
		if (textOptionA.equals(view)) {
			// if selected option is same as the correct answer then move to
			// the next level
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("1")) {
				currentIndex = currentIndex + 1;

				// the background is changed
				textOptionA
						.setBackgroundResource(R.drawable.right_answer_bg);

				playApplause();
			} else {
				wrongOptionIndex = 1;

				this.showAnswerResult(null);
			}
		}

		else if (textOptionB.equals(view)) {
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("2")) {
				currentIndex = currentIndex + 1;

				textOptionB
						.setBackgroundResource(R.drawable.right_answer_bg);

				playApplause();
			} else {
				wrongOptionIndex = 2;

				this.showAnswerResult(null);
			}
		}

		else if (textOptionC.equals(view)) {
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("3")) {
				currentIndex = currentIndex + 1;

				textOptionC
						.setBackgroundResource(R.drawable.right_answer_bg);

				playApplause();
			} else {
				wrongOptionIndex = 3;
				this.showAnswerResult(null);
			}
		}

		else if (textOptionD.equals(view)) {
			if (((Question) (questions.get(currentIndex))).getAnswer()
					.equals("4")) {
				currentIndex = currentIndex + 1;
				textOptionD
						.setBackgroundResource(R.drawable.right_answer_bg);

				playApplause();
			} else {
				wrongOptionIndex = 4;
				this.showAnswerResult(null);
			}

		} else if (btnFifty.equals(view)) {
			// Each lifeline shows its used mark and disables its button before acting, so it
			// cannot be pressed twice.
			btnFiftyClose.setVisibility(View.VISIBLE);
			btnFifty.setEnabled(false);
			this.useFiftyFifty();
		} else if (btnSkip.equals(view)) {
			btnSkipClose.setVisibility(View.VISIBLE);
			btnSkip.setEnabled(false);
			// just call next question
			currentIndex += 1;
			// Skip moves to the next level without a win: backgrounds return to the neutral
			// drawable, then showNextQuestion restarts the timer.
			textOptionA.setBackgroundResource(R.drawable.answer_bg);
			textOptionB.setBackgroundResource(R.drawable.answer_bg);
			textOptionC.setBackgroundResource(R.drawable.answer_bg);
			textOptionD.setBackgroundResource(R.drawable.answer_bg);
			this.showNextQuestion();
		} else if (btnAudienceHelp.equals(view)) {
			btnAudienceHelpClose.setVisibility(View.VISIBLE);
			btnAudienceHelp.setEnabled(false);
			this.showAudiencePoll();

		} else if (btnDoubleDip.equals(view)) {
			// Double dip only arms the flag here; showAnswerResult applies its effect when a wrong
			// option is picked.
			btnDoubleDip.setEnabled(false);
			doubleDipActive = true;
			btnDoubleDipClose.setVisibility(View.VISIBLE);

		} else if (btnPaplu.equals(view)) {
			// Opening or closing the panel does not spend Paplu; only the re-use buttons below do.
			this.slidePapluIn();
		} else if (btnPapluOkay.equals(view)) {
			this.slidePapluOut();
		} else if (btnFiftyReUse.equals(view)) {
			// Each re-use branch spends Paplu by showing its mark and disabling its button. It
			// then clears the chosen lifeline's used mark, re-enables that lifeline, closes the
			// panel and restarts the countdown from the full 51 seconds with the tick sound.
			btnPapluClose.setVisibility(View.VISIBLE);
			btnPaplu.setEnabled(false);

			btnFiftyClose.setVisibility(View.GONE);
			btnFifty.setEnabled(true);
			this.slidePapluOut();

			// restart the timer
			countdownTimer.cancel();
			this.startCountdown();

		} else if (btnDoubleDipReUse.equals(view)) {
			btnPapluClose.setVisibility(View.VISIBLE);
			btnPaplu.setEnabled(false);

			btnDoubleDipClose.setVisibility(View.GONE);
			btnDoubleDip.setEnabled(true);
			this.slidePapluOut();
			// restart the timer
			countdownTimer.cancel();
			this.startCountdown();

		} else if (btnAudienceHelpReUse.equals(view)) {
			btnPapluClose.setVisibility(View.VISIBLE);
			btnPaplu.setEnabled(false);

			btnAudienceHelpClose.setVisibility(View.GONE);
			btnAudienceHelp.setEnabled(true);
			this.slidePapluOut();
			// restart the timer
			countdownTimer.cancel();
			this.startCountdown();
		} else if (btnSkipReUse.equals(view)) {
			btnPapluClose.setVisibility(View.VISIBLE);
			btnPaplu.setEnabled(false);

			btnSkipClose.setVisibility(View.GONE);
			btnSkip.setEnabled(true);
			this.slidePapluOut();
			// restart the timer
			countdownTimer.cancel();
			this.startCountdown();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs in order: the ad is created and loaded, window flags are set and questions are
		// loaded. Only then does initViews run, which shows the first question from the loaded
		// list.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_id));
		interstitialAd.setAdListener(new MainAdListener(this));

		loadInterstitialAd();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// This assignment replaces the whole flag set with keep-screen-on rather than adding to
		// it.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setAttributes(params);

		// load the questions from the database
		context = this;
		questionLoader = new DatabaseHelper(context);
		try {
			// If opening or reading the database throws IOException, the trace is printed and
			// questions keeps its initial empty list.
			questionLoader.openDatabase();

			questions = questionLoader.getRandomQuestions();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// we have the questions with us now implement the functionality
		initViews();

		AnalyticsHelper.trackScreen(context, "Main Screen");

	}

	/**
	 * Overridden without calling super, so nothing, not even view state, is written to outState.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// A player that has stopped is not reset here, but every player is released.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.reset();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Nulling the field makes later null checks skip the released player.
			mediaPlayer = null;
		}

		// Cancelling here stops any further tick or finish callbacks.
		if (countdownTimer != null)
			countdownTimer.cancel();

	}
	
	@Override
	protected void onPause() {
		// Only a playing sound is paused and reset; the player is not released here, and the
		// countdown keeps running until onStop cancels it.
		super.onPause();

		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			mediaPlayer.reset();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		if (countdownTimer != null)
			countdownTimer.cancel();
	}

}
