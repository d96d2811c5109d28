/*
 * Turns messages posted by the query tasks into short toasts on ZxingInputActivity, showing the
 * bundle's "message" string; any "code" entry is not shown. It runs on the looper of the thread
 * that created it.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class InputMessageHandler extends Handler {
	final ZxingInputActivity activity;
	
	InputMessageHandler(ZxingInputActivity zxingInputActivity) {
		super();
		activity = zxingInputActivity;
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
