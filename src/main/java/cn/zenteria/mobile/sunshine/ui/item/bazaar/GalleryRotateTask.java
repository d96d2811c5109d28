package cn.zenteria.mobile.sunshine.ui.item.bazaar;

/**
 * 商场图片轮播线程: every five seconds hands the gallery's current position to ShoppingHandler (what 1),
 * until the screen is destroyed.
 */
final class GalleryRotateTask implements Runnable {
	final GoToTheShoppingActivity activity;

	GalleryRotateTask(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (!activity.stopped) {
			try {
				Thread.sleep(5000);
				activity.handler.obtainMessage(1, activity.gallery.getSelectedItemPosition(), 0).sendToTarget();
			} catch (InterruptedException e) {
				// An interrupt does not end the loop. Only the stopped flag does, and it is
				// checked once per five-second pass.
				continue;
			}
		}
	}
}
