/*
 * Base for the game tests: it starts MainActivity the way a Play click would and collects every
 * update_achievement broadcast. Helpers map option numbers 1 to 4 onto the option views and derive
 * a right or wrong number from the current question. They also wait for the result dialog or the
 * first broadcast before checking their contents.
 */
package com.mileria.kbc8.kbc2014;

import static com.mileria.kbc8.kbc2014.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.mileria.kbc8.kbc2014.utils.Question;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** A game in MainActivity as Home's Play button starts it, with the game-end broadcasts it sends. */
abstract class GameTestBase {
	ActivityController<MainActivity> controller;
	MainActivity game;
	final List<Intent> broadcasts = new ArrayList<>();

	@Before
	public void startGame() {
		TestSupport.sounds();
		// The receiver is registered on the application's LocalBroadcastManager before the
		// activity is built. That way no broadcast from the game is missed, and all of them are
		// kept in arrival order.
		LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, new IntentFilter("update_achievement"));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		game = controller.get();
	}

	static TextView option(MainActivity game, int number) {
		// Option numbers follow the answer column: 1 is A and 4 is D, so 0 or 5 would throw.
		return new TextView[] { game.textOptionA, game.textOptionB, game.textOptionC, game.textOptionD }[number - 1];
	}

	static int right(MainActivity game) {
		return Integer.parseInt(((Question) game.questions.get(game.currentIndex)).getAnswer());
	}

	static int wrong(MainActivity game) {
		// Returns the option after the right one, wrapping from 4 to 1. For example, right 2 gives
		// 3 and right 4 gives 1, so the result never equals the right answer.
		return right(game) % 4 + 1;
	}

	/** Waits for the result dialog and checks its title and prize. */
	Dialog result(String title, String prize) {
		// idleUntil keeps idling until game.dialog is non-null and returns it.
		Dialog dialog = idleUntil(() -> game.dialog);
		assertEquals(title, ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
		assertEquals(prize, ((TextView) dialog.findViewById(R.id.textYouWon)).getText().toString());
		return dialog;
	}

	void broadcast(int position, int score) {
		// Only the first collected broadcast is checked. The -1 defaults make a missing extra fail
		// the comparison.
		Intent intent = idleUntil(() -> broadcasts.isEmpty() ? null : broadcasts.get(0));
		assertEquals(position, intent.getIntExtra("position", -1));
		assertEquals(score, intent.getIntExtra("score", -1));
	}

}
