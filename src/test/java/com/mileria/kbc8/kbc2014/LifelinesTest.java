/*
 * Tests the five lifeline buttons of MainActivity: fifty-fifty, skip, audience poll, double dip
 * and paplu. It checks each one's effect on the options, the dialog and the timer. It also checks
 * that a used lifeline shows its close mark and is disabled, and how paplu reopens a used one.
 */
package com.mileria.kbc8.kbc2014;

import static com.mileria.kbc8.kbc2014.TestSupport.idleUntil;
import static com.mileria.kbc8.kbc2014.TestSupport.shows;
import static com.mileria.kbc8.kbc2014.TestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mileria.kbc8.kbc2014.utils.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The five lifeline buttons of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LifelinesTest extends GameTestBase {
	@Test
	public void fiftyFiftyLeavesTheRightAndOneWrongOption() {
		TextView[] letters = { game.textA, game.textB, game.textC, game.textD };
		// The checks are repeated over 20 clicks. Each time exactly two options must remain
		// visible, including the right one, and each letter label must match its option's
		// visibility.
		for (int round = 0; round < 20; round++) {
			game.btnFifty.performClick();
			int shown = 0;
			for (int n = 1; n <= 4; n++) {
				assertEquals(visible(option(game, n)), visible(letters[n - 1]));
				shown += visible(option(game, n)) ? 1 : 0;
			}
			assertEquals(2, shown);
			assertTrue(visible(option(game, right(game))));
		}
		assertTrue(visible(game.btnFiftyClose));
		assertFalse(game.btnFifty.isEnabled());
	}

	@Test
	public void skipShowsTheNextQuestion() {
		// Skip moves to the second question without an answer and resets the option backgrounds.
		game.btnSkip.performClick();
		assertEquals("Q2", game.textQuestionNumber.getText().toString());
		assertEquals(((Question) game.questions.get(1)).getQuestion(), game.textQuestion.getText().toString());
		assertTrue(shows(game.textOptionA.getBackground(), R.drawable.answer_bg));
		assertTrue(visible(game.btnSkipClose));
		assertFalse(game.btnSkip.isEnabled());
	}

	@Test
	public void audiencePollGivesTheRightOptionTheLargestShare() {
		game.btnAudienceHelp.performClick();
		Dialog poll = game.dialog;
		int[] bars = { R.id.a_poll, R.id.b_poll, R.id.c_poll, R.id.d_poll };
		int[] texts = { R.id.textA, R.id.textB, R.id.textC, R.id.textD };
		// Every share appears on its bar and as "(n%)" at the end of its label. The shares add up
		// to 100, and none exceeds the right option's share, though ties are allowed.
		int rightShare = ((ProgressBar) poll.findViewById(bars[right(game) - 1])).getProgress();
		int sum = 0;
		for (int i = 0; i < 4; i++) {
			int share = ((ProgressBar) poll.findViewById(bars[i])).getProgress();
			assertTrue(((TextView) poll.findViewById(texts[i])).getText().toString().endsWith("(" + share + "%)"));
			assertTrue(share <= rightShare);
			sum += share;
		}
		assertEquals(100, sum);
		poll.findViewById(R.id.button1).performClick();
		assertFalse(poll.isShowing());
		assertTrue(visible(game.btnAudienceHelpClose));
		assertFalse(game.btnAudienceHelp.isEnabled());
	}

	@Test
	public void doubleDipForgivesOneWrongPickOnly() {
		// Under the double dip, a wrong pick is marked red and disabled. After the sound
		// completes, the player loops again.
		game.btnDoubleDip.performClick();
		assertTrue(visible(game.btnDoubleDipClose));
		int first = wrong(game);
		TextView picked = option(game, first);
		picked.performClick();
		assertTrue(shows(picked.getBackground(), R.drawable.wrong_answer_bg));
		assertFalse(picked.isEnabled());
		shadowOf(game.mediaPlayer).invokeCompletionListener();
		assertTrue(game.mediaPlayer.isLooping());
		// The wrong-answer thread clears doubleDipActive after its 2-second wait instead of
		// showing a result, so no dialog or broadcast appears.
		idleUntil(() -> !game.doubleDipActive);
		assertNull(game.dialog);
		assertTrue(broadcasts.isEmpty());

		// The second pick is neither the first pick nor the right option. For example, with right
		// 3 the first pick is 4 and the second is 1, which ends the game with nothing won.
		option(game, first % 4 + 1 == right(game) ? (first + 1) % 4 + 1 : first % 4 + 1).performClick();
		result("Ooops!..You won", "0 RS");
		broadcast(0, 0);
	}

	@Test
	public void optionMarkedUnderDoubleDipIsOpenAgainOnTheNextQuestion() {
		game.btnDoubleDip.performClick();
		TextView picked = option(game, wrong(game));
		picked.performClick();
		// Moving to the next question re-enables the option that was disabled under the double
		// dip.
		game.btnSkip.performClick();
		assertTrue(picked.isEnabled());
	}

	@Test
	public void papluReopensOneUsedLifeline() {
		game.btnPaplu.performClick();
		assertTrue(visible(game.layoutPaplu));
		// Closing the paplu panel without choosing leaves paplu itself available.
		game.btnPapluOkay.performClick();
		idleUntil(() -> !visible(game.layoutPaplu));
		assertTrue(game.btnPaplu.isEnabled());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Each row holds a lifeline's reuse button, its own button and its close mark.
		ImageView[][] lifelines = { { game.btnFiftyReUse, game.btnFifty, game.btnFiftyClose },
				{ game.btnSkipReUse, game.btnSkip, game.btnSkipClose },
				{ game.btnAudienceHelpReUse, game.btnAudienceHelp, game.btnAudienceHelpClose },
				{ game.btnDoubleDipReUse, game.btnDoubleDip, game.btnDoubleDipClose } };
		for (ImageView[] lifeline : lifelines) {
			// Use the lifeline, open paplu and reuse it. Afterwards the lifeline is enabled with
			// no close mark, and paplu is spent with its own close mark shown.
			lifeline[1].performClick();
			game.btnPaplu.performClick();
			lifeline[0].performClick();
			assertTrue(lifeline[1].isEnabled());
			assertFalse(visible(lifeline[2]));
			assertTrue(visible(game.btnPapluClose));
			assertFalse(game.btnPaplu.isEnabled());
			shadowOf(Looper.getMainLooper()).idle();
			// After the reuse the timer reads "50" again.
			assertEquals("50", game.textTimer.getText().toString());
			idleUntil(() -> !visible(game.layoutPaplu));
			// Only the audience poll leaves a dialog open, and it is cancelled so the next round
			// starts clean.
			if (game.dialog != null)
				game.dialog.cancel();
		}
	}
}
