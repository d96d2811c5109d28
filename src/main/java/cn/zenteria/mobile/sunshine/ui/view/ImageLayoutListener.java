/*
 * Global-layout callback that reads the status bar height from the top of the window's visible
 * display frame and hands the image view the screen height minus that value and the screen width.
 */
package cn.zenteria.mobile.sunshine.ui.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ImageLoadTask task;

	@Override
	public final void onGlobalLayout() {
		// Zero means not measured yet; if the measured top is itself 0, the measurement repeats on
		// every layout.
		if(task.activity.statusBarHeight==0){
			Rect frame = new Rect();
			task.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
			task.activity.statusBarHeight = frame.top;
			task.activity.imageView.setScreenHeight(task.activity.screenHeight-task.activity.statusBarHeight);
			task.activity.imageView.setScreenWidth(task.activity.screenWidth);
		}
	}

	ImageLayoutListener(ImageLoadTask imageLoadTask) {
		this.task = imageLoadTask;
	}
}
