/*
 * Shows each message it receives as a short toast of the "message" string in its data Bundle;
 * other keys, such as "code", are not read.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class RecommendToastHandler extends Handler {
	final BrandRecommendActivity activity;

	RecommendToastHandler(BrandRecommendActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (data != null) {
			ToastUtil.makeText(this.activity, data.getString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
