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
	Handler handler;

	@Override
	@SuppressLint("HandlerLeak")
	public final void run() {
		super.run();
		Looper.prepare();
		handler = new PixelCountHandler(this);
		Looper.loop();
	}
}
