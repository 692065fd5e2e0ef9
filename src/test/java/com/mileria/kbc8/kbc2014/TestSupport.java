package com.mileria.kbc8.kbc2014;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Waits for work of real threads (timers, sleeps, HTTP) that ends on the main looper. */
final class TestSupport {
	/**
	 * Gives the raw sounds a length, as Robolectric knows nothing of media files: an hour, as its
	 * looping players spin once they wrap; a test ends a sound with invokeCompletionListener.
	 */
	static void sounds() {
		// MediaInfo takes the duration in ms (3600000 is the hour) and then a preparation delay of
		// 0.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** The messages logged under the tag, as the stand-ins log what they are asked to do. */
	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** True when the drawable was made from the given resource. */
	static boolean shows(Drawable drawable, int resId) {
		// Drawables loaded from one resource share a ConstantState, so equal states mean the same
		// resource. A null drawable gives false.
		return drawable != null && drawable.getConstantState()
				.equals(RuntimeEnvironment.getApplication().getDrawable(resId).getConstantState());
	}

	static boolean visible(View view) {
		return view.getVisibility() == View.VISIBLE;
	}

	/** Runs the main looper, its clock in step with real time, until result gives a value. */
	static <T> T idleUntil(Supplier<T> result) {
		// Wall-clock deadline: 15 s of real time, whatever the looper's clock shows.
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline) {
			// The looper clock moves 20 ms, and the sleep below lets 20 ms of real time pass. This
			// keeps both clocks together, so delayed posts fall due as real threads finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			T value = result.get();
			// Both null and FALSE mean "not yet", so a Boolean supplier works as a condition.
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// fail throws, so the return below is never reached.
		fail("timed out");
		return null;
	}
}
