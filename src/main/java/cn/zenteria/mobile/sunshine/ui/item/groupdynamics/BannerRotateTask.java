/*
 * Background loop for the banner: every five seconds, until the activity's stopBanner flag is set,
 * it posts a BannerNextRunnable to the main handler so the view change happens on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.os.Looper;

/**
 * 滚动广告线程Runnable类
 */
final class BannerRotateTask implements Runnable {
	final GroupDynamicsActivity activity;

	BannerRotateTask(GroupDynamicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Looper.prepare();
		while (!activity.stopBanner) {
			try {
				Thread.sleep(5000);
				activity.mainHandler.post(new BannerNextRunnable(this));
			} catch (InterruptedException e) {
				// An interrupt only cuts the current sleep short; the loop checks stopBanner again
				// before sleeping once more.
				continue;
			}
		}
	}
}
