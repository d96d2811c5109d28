/*
 * Shows the "message" string from each incoming Message's data as a short toast on the WebActivity
 * it was built with. It runs on the looper of the thread that created it.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
	final WebActivity activity;

	ToastHandler(WebActivity webActivity) {
		super();
		activity = webActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		if (bundle != null) {
			Toast toast = Toast.makeText(activity,
					bundle.getString("message"), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
