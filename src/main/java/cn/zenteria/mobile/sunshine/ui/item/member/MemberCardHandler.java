/*
 * Main-thread handler for MemberCardActivity that shows the string stored under "message" in each
 * received message's data bundle as a short toast; MemberCardLoadTask sends it service error
 * details.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class MemberCardHandler extends Handler {

	MemberCardActivity activity;

	MemberCardHandler(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		if (bundle != null) {
			String message = bundle.getString("message");
			ToastUtil.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}
}
