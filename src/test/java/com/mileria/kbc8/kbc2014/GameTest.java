/*
 * Plays whole games in MainActivity, using the setup that GameTestBase provides. Tests click the
 * option that right() or wrong() selects, then use idleUntil to wait for the game's threads and
 * posted work. Checks cover the shown question, timer, ladder images and answer backgrounds, the
 * result dialog's title and prize, and the update_achievement broadcast with its position and
 * score.
 */
package com.mileria.kbc8.kbc2014;

import static com.mileria.kbc8.kbc2014.TestSupport.idleUntil;
import static com.mileria.kbc8.kbc2014.TestSupport.shows;
import static com.mileria.kbc8.kbc2014.TestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.mileria.kbc8.kbc2014.utils.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** Playing a game in MainActivity: right and wrong picks, time up, the winner, the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameTest extends GameTestBase {
	@Test
	public void rightPickMovesUpTheLadderThenWrongPickEndsTheGame() {
		// A game holds 15 questions, one per prize level. The first one fills the question,
		// options, "Q1" and a 50-second timer.
		assertEquals(15, game.questions.size());
		Question first = (Question) game.questions.get(0);
		assertEquals(first.getQuestion(), game.textQuestion.getText().toString());
		assertEquals(first.getOptionA(), game.textOptionA.getText().toString());
		assertEquals(first.getOptionD(), game.textOptionD.getText().toString());
		assertEquals("Q1", game.textQuestionNumber.getText().toString());
		assertEquals("50", game.textTimer.getText().toString());

		// A right pick first turns green, then the option is briefly disabled. When "Q2" appears
		// it is enabled again with the plain background.
		TextView picked = option(game, right(game));
		picked.performClick();
		assertTrue(shows(picked.getBackground(), R.drawable.right_answer_bg));
		idleUntil(() -> !picked.isEnabled());
		idleUntil(() -> "Q2".equals(game.textQuestionNumber.getText().toString()));
		assertTrue(picked.isEnabled());
		assertTrue(shows(picked.getBackground(), R.drawable.answer_bg));
		// Passing level 1 leaves its image at price_1, and level 2 switches to its active image
		// price_2_act.
		assertTrue(shows(game.prizeImageViews[0].getDrawable(), R.drawable.price_1));
		assertTrue(shows(game.prizeImageViews[1].getDrawable(), R.drawable.price_2_act));
		// The sidebar appears after a right answer and hides again on its own.
		assertTrue(visible(game.sideBarLayout));
		idleUntil(() -> !visible(game.sideBarLayout));

		// The right option is read before the wrong click, while currentIndex still points at this
		// question. A wrong pick marks itself red and the right option green, and disables itself.
		int right = right(game);
		TextView wrong = option(game, wrong(game));
		wrong.performClick();
		assertTrue(shows(wrong.getBackground(), R.drawable.wrong_answer_bg));
		assertTrue(shows(option(game, right).getBackground(), R.drawable.right_answer_bg));
		assertFalse(wrong.isEnabled());
		// With one right answer banked, the game reports position 1 and a score of 5000, and the
		// dialog reads "5,000 RS".
		broadcast(1, 5000);
		Dialog dialog = result("Congratulation! You won", "5,000 RS");

		// The dialog's OK button both closes the dialog and finishes the game screen.
		dialog.findViewById(R.id.btnOK).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(game.isFinishing());
	}

	@Test
	public void eachSoundIsReleasedWhenReplacedAndWhenTheGameCloses() {
		// A wrong pick swaps the ticking player for another sound and releases the old one, which
		// ends in state END. Destroying the screen releases the replacement too.
		MediaPlayer tick = game.mediaPlayer;
		option(game, wrong(game)).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(tick).getState());
		MediaPlayer buzzer = game.mediaPlayer;
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(buzzer).getState());
	}

	@Test
	public void timeUpAfterARightAnswerShowsThePrizeSecured() {
		option(game, right(game)).performClick();
		idleUntil(() -> "Q2".equals(game.textQuestionNumber.getText().toString()));
		// Idling 52 seconds passes the 50-second timer. The timer stops at "0", and the prize from
		// the one right answer is still awarded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(52));
		assertEquals("0", game.textTimer.getText().toString());
		result("Oooops Your Time Up!..,You Won", "5,000 RS");
		broadcast(1, 5000);
	}

	@Test
	public void wrongPickAtTheFirstQuestionWinsNothing() {
		// Wrong at Q1 reports position 0 and a score of 0.
		option(game, wrong(game)).performClick();
		result("Ooops!..You won", "0 RS");
		broadcast(0, 0);
	}

	@Test
	public void fifteenthRightAnswerWinsTheTopPrize() {
		// Index 14 is the fifteenth question, so a right answer here wins position 15 and
		// 70000000, shown as "7 CRORE RS".
		game.currentIndex = 14;
		option(game, right(game)).performClick();
		result("Wow You Won...", "7 CRORE RS");
		broadcast(15, 70000000);
	}
}
