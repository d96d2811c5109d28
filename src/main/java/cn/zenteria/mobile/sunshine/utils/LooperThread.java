package cn.zenteria.mobile.sunshine.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

/**
 * Background thread with its own looper so pixel counting stays off the UI thread; handler is null
 * until run starts.
 */
final class LooperThread extends Thread {
	RubblerView view;
	volatile Handler handler;
	private boolean quitting;

	@Override
	@SuppressLint("HandlerLeak")
	public final void run() {
		super.run();
		Looper.prepare();
		synchronized (this) {
			handler = new PixelCountHandler(this);
			if (quitting)
				return;
		}
		Looper.loop();
	}

	/**
	 * Ends the loop; a thread that has not reached its loop yet ends when it does.
	 */
	final synchronized void quit() {
		quitting = true;
		if (handler != null)
			handler.getLooper().quit();
	}
}
