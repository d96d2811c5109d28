/*
 * Applies one FrameAnimTask frame to the DragImageView on the UI thread, reading the bounds as
 * left, top, right, bottom.
 */
package cn.zenteria.mobile.sunshine.utils;

final class FrameUpdateRunnable implements Runnable {
	final FrameAnimTask task;

	private final Integer[] bounds;

	FrameUpdateRunnable(FrameAnimTask task, Integer[] bounds) {
		this.task = task;
		this.bounds = bounds;
	}

	@Override
	public final void run() {
		task.view.setFrame(bounds[0], bounds[1], bounds[2], bounds[3]);
	}
}
