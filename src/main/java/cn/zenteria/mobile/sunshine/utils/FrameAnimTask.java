/*
 * Animates a DragImageView snap-back on a background thread. Starting from the bounds given to
 * setBounds, each step widens the frame by 8 px per side and heightens it in proportion to the
 * starting aspect ratio. The frame is clamped to the view's first layout bounds, and the steps
 * continue until the tracked width passes the screen width. Each frame goes to the UI thread
 * through the view's activity, and frames are spaced 10 ms apart. Call setBounds before execute.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.os.AsyncTask;

final class FrameAnimTask extends AsyncTask<Object, Object, Object> {
	final DragImageView view;
	private int width;
	private int height;
	private int screenWidth;
	private int top;
	private int right;
	private int bottom;
	private int left;
	private float step = 8F;
	private float aspectRatio;
	private float widthStep;
	private float heightStep;

	public FrameAnimTask(final DragImageView dragImageView, int screenWidth,
			int width, int height) {
		this.view = dragImageView;
		this.screenWidth = screenWidth;
		this.width = width;
		this.height = height;
		// Example: a 300x400 view gives aspectRatio about 1.333 and heightStep about 10.67.
		this.aspectRatio = (float) height / width;
		this.widthStep = step;
		this.heightStep = step * aspectRatio;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return animate();
	}

	@Override
	protected final void onProgressUpdate(final Object... values) {
		publishFrame((Integer[]) values);
	}

	// grows the frame step by step, clamped to the initial layout bounds
	private Void animate() {
		// width grows by 16 per step whether or not clamping stops the edges. Example: from 300
		// with screenWidth 480 this runs 12 steps.
		while (width <= this.screenWidth) {
			// Compound assignment truncates the float result back to int.
			left -= widthStep;
			top -= heightStep;
			right += widthStep;
			bottom += heightStep;
			width += 2 * widthStep;

			left = Math.max(left, view.initLeft);
			top = Math.max(top, view.initTop);
			right = Math.min(right, view.initRight);
			bottom = Math.min(bottom, view.initBottom);

			this.publishFrame(left, top, right, bottom);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private void publishFrame(final Integer... values) {
		super.onProgressUpdate(values);
		// Each call boxes a new array, so every queued runnable keeps its own frame.
		view.activity.runOnUiThread(new FrameUpdateRunnable(this, values));
	}

	public final void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}
