/*
 * Runs on the main thread, where the activity's handler delivers it, and advances the banner by
 * one view through showNextBanner.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

/**
 * 滚动广告中展示下一视图Runnable类
 */
final class BannerNextRunnable implements Runnable {
	final BannerRotateTask task;

	BannerNextRunnable(BannerRotateTask bannerTask) {
		task = bannerTask;
	}

	@Override
	public final void run() {
		task.activity.showNextBanner();
	}
}
