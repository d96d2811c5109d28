/*
 * Finishes the given activity after five minutes without a call to onActivity or onResume. The
 * timer is this Runnable posted once, delayed, on a main-thread handler; onPause and shutdown only
 * cancel it, and onResume restarts the full delay.
 */
package zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 扫描界面闲置 5 分钟后自动关闭；暂停时停止计时，恢复时重新计时
 */
final class InactivityTimer implements Runnable {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	/**
	 * Bound to the main looper, so finish runs on the UI thread whichever thread built the timer.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	InactivityTimer(Activity activity) {
		this.activity = activity;
		// The countdown starts at construction.
		onActivity();
	}

	final void onActivity() {
		// Cancelling first keeps at most one post pending, so each call restarts the five minutes
		// instead of adding another one.
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	final void onPause() {
		handler.removeCallbacks(this);
	}

	final void onResume() {
		onActivity();
	}

	final void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
