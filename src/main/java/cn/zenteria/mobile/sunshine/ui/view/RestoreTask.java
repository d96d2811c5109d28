/*
 * Widens a frame by 8 px per side each pass, and grows its height in proportion to the width. It
 * clamps the frame to the view's first-layout bounds and posts each frame to the UI thread every
 * 10 ms. setTargetFrame must run before execute, or the frame starts from zeros.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.os.AsyncTask;

/**
 * Grows a TapToCloseDragImageView frame back in 8 px width steps after a pinch-in, bounded by its
 * first layout.
 */
final class RestoreTask extends AsyncTask<Object, Object, Object> {
	final TapToCloseDragImageView dragImageView;
	private int width;
	private int screenWidth;
	private int left, top, right, bottom;
	private float widthStep = 8F;
	private float heightStep;

	RestoreTask(TapToCloseDragImageView dragImageView, int screenWidth, int width, int height) {
		this.dragImageView = dragImageView;
		this.screenWidth = screenWidth;
		this.width = width;
		// Keeps the aspect ratio: width 400 and height 300 give 8 × 300 / 400 = 6 px per pass.
		this.heightStep = widthStep * height / width;
	}

	final void setTargetFrame(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// Each pass adds 16 to width. From 400 with a 480-px screen, passes run at 400, 416, …,
		// 480 (six in all) and stop at 496.
		while (width <= screenWidth) {
			// The int fields take float steps through compound assignment, so fractional steps
			// such as 6.5 are truncated.
			left -= widthStep;
			top -= heightStep;
			right += widthStep;
			bottom += heightStep;
			width += 2 * widthStep;

			// Clamping after the step stops the frame from passing the view's initial bounds, even
			// while width keeps counting.
			left = Math.max(left, dragImageView.initLeft);
			top = Math.max(top, dragImageView.initTop);
			right = Math.min(right, dragImageView.initRight);
			bottom = Math.min(bottom, dragImageView.initBottom);

			// The frame is applied on the UI thread.
			dragImageView.activity.runOnUiThread(new FrameUpdater(this, new Integer[] { left, top, right, bottom }));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
