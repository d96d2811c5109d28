/*
 * Shows the "message" string from a message's data bundle as a short toast over the scanning
 * activity; LuckyDrawTask sends these when the lottery lookup fails.
 */
package zxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 带有信息的Handler
 * 
 * 
 */

final class ToastHandler extends Handler {
	final CaptureActivity activity;

	ToastHandler(CaptureActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		if (bundle != null) {
			Toast.makeText(this.activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
