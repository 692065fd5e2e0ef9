package com.mileria.kbc8.kbc2014;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.Supplier;

/** Waits for work of real threads (timers, sleeps, HTTP) that ends on the main looper. */
final class TestSupport {
	/** Gives the raw sounds a length, as Robolectric knows nothing of media files. */
	static void shortSounds() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	static <T> T idleUntil(Supplier<T> result) {
		long deadline = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = result.get();
			if (value != null && !Boolean.FALSE.equals(value))
				return value;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
		return null;
	}
}
