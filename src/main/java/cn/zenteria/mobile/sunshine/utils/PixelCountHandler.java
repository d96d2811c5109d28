/*
 * Runs on LooperThread's looper and turns a scratch sequence number into the percentage of cleared
 * pixels in RubblerView's bitmap. The result goes to the view's uiHandler in arg1.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.os.Handler;
import android.os.Message;

final class PixelCountHandler extends Handler {
	final LooperThread thread;

	PixelCountHandler(LooperThread thread) {
		this.thread = thread;
	}

	@Override
	public final void handleMessage(final Message msg) {
		int sequence = (Integer) msg.obj;
		// Stale numbers are dropped, so a burst of moves yields one count, for the newest move.
		if (sequence == this.thread.view.sequence) {
			synchronized (this.thread.view.bitmap) {
				// The buffer is allocated once per view size and filled under the bitmap's lock.
				if (this.thread.view.pixels == null)
					this.thread.view.pixels = new int[this.thread.view.viewWidth
							* this.thread.view.viewHeight];
				this.thread.view.bitmap.getPixels(this.thread.view.pixels, 0,
						this.thread.view.viewWidth, 0, 0,
						this.thread.view.viewWidth, this.thread.view.viewHeight);
			}

			// percentage of fully transparent (scratched off) pixels
			int total = this.thread.view.pixels.length;
			int pixels = 0;
			for (int i = 0; i < total; i++) {
				int pixel = this.thread.view.pixels[i];
				// 0 is transparent black, which is what the CLEAR paint leaves behind.
				if (pixel == 0) {
					pixels++;
				}
			}
			// Integer percent rounded down: example, 2500 clear out of 10000 gives 25.
			int percent = pixels * 100 / total;

			Message uiMessage = this.thread.view.uiHandler.obtainMessage();
			uiMessage.arg1 = percent;
			this.thread.view.uiHandler.sendMessage(uiMessage);
		}
	}
}
