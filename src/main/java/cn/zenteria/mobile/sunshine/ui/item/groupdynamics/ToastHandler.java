/*
 * Runs each message on the thread that created it, the activity's thread via its field
 * initializer, and shows the bundle's "message" text as a short toast; the "code" entry is not
 * used here.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

/**
 * 功能描述:消息通知处理器
 */
final class ToastHandler extends Handler {
	final GroupDynamicsActivity groupDynamicsActivity;

	ToastHandler(GroupDynamicsActivity activity) {
		groupDynamicsActivity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle data = message.getData();
		if (data != null) {
			ToastUtil.makeText(groupDynamicsActivity, data.getString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
