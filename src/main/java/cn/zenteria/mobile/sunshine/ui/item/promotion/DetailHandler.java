/*
 * Shows toasts on the detail screen for results sent as messages. A message with what 3 picks one
 * of two string resources by arg1, and what 4 reports a network error.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

/**
 * 异步获得结果
 */
final class DetailHandler extends Handler {
	final PromotionDetailActivity activity;

	DetailHandler(PromotionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 3) {
			// An arg1 of 1 selects the first string; any other value selects the second.
			if (msg.arg1 == 1) {
				ToastUtil.makeText(this.activity, this.activity.getString(2131427350),
						Toast.LENGTH_LONG).show();
			} else {
				ToastUtil.makeText(this.activity, this.activity.getString(2131427351),
						Toast.LENGTH_LONG).show();
			}
		} else if (msg.what == 4) {
			ToastUtil
					.makeText(this.activity, "网络连接异常,请检查网络!",
							Toast.LENGTH_SHORT).show();
		}
	}

}
