/*
 * Turns messages posted to the detail activity's handler into toasts. what 3 picks one of two
 * string resources by arg1, what 4 shows a network-error text, and other codes are ignored.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DetailMessageHandler extends Handler {
	final BrandRecommendDetailActivity activity;

	DetailMessageHandler(BrandRecommendDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 3) {
			if (msg.arg1 == 1) {
				Toast.makeText(this.activity, 2131427350, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this.activity, 2131427351, Toast.LENGTH_SHORT).show();
			}
		} else if (msg.what == 4) {
			Toast.makeText(this.activity, "网络连接异常,请检查网络!",
					Toast.LENGTH_SHORT).show();
		}
	}
}
