package cn.zenteria.mobile.sunshine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits in a Robolectric test for what the main looper and the background threads bring about. */
public final class Looping {

	private Looping() {
	}

	/** Idles the main looper 50 ms at a time, up to 200 times (about ten seconds), until done holds; fails if it does not. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Checked before each round, so it returns at once if already done; idleFor advances the
		// looper clock 50 ms while the sleep gives real threads time.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		// One last check after the final round turns a timeout into a failure.
		assertTrue(done.getAsBoolean());
	}
}
