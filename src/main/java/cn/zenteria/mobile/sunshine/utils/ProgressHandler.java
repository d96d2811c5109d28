/*
 * Runs on the looper of the thread that constructs the RubblerView. It passes the percent from
 * arg1 to the view's listener and drops it while no listener is set.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
final class ProgressHandler extends Handler {
	final RubblerView view;

	ProgressHandler(RubblerView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		int progress = msg.arg1;
		if (this.view.listener != null) {
			RubblerListener listener = this.view.listener;
			listener.onProgress(progress);
		}
	}
}
