/*
 * Shows the "message" string from each incoming message's data as a short toast on the promotion
 * list screen. PromotionLoadTask posts its error and empty-result notices here.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

/**
 * 弹出提示消息
 */
final class PromotionHandler extends Handler {

	final PromotionActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (data != null) {
			String message = data.getString("message");
			ToastUtil
					.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	PromotionHandler(PromotionActivity activity) {
		super();
		this.activity = activity;
	}
}
