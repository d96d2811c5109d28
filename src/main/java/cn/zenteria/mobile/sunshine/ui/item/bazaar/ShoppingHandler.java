package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the mall image gallery on to the next image, or back to the first.
 *
 */
final class ShoppingHandler extends Handler {
	final GoToTheShoppingActivity activity;

	ShoppingHandler(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// arg1 is the current position. For example, with imageCount 3, arg1 2 selects 3 and arg1
		// 3 wraps to 0. Nothing moves while imageCount is 0, and every other what value is
		// ignored.
		case 1:
			if (activity.imageCount > 0) {
				int position = msg.arg1;
				if (activity.imageCount >= position + 1) {
					activity.gallery.setSelection(position + 1);
				} else {
					activity.gallery.setSelection(0);
				}
			}
			break;
		}
	}
}
