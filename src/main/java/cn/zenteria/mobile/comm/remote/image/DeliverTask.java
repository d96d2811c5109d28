/*
 * Runnable that hands one loaded drawable to its callback; LoadTask posts it to the loader's
 * handler, so the callback runs on that handler's thread.
 */
package cn.zenteria.mobile.comm.remote.image;

import android.graphics.drawable.Drawable;

final class DeliverTask implements Runnable {

	final LoadTask task;
	private final DrawableCallback callback;
	private final Drawable drawable;

	DeliverTask(LoadTask task, DrawableCallback callback, Drawable drawable) {
		this.task = task;
		this.callback = callback;
		this.drawable = drawable;
	}

	@Override
	public final void run() {
		this.callback.onDrawableLoaded(this.drawable);
	}
}
