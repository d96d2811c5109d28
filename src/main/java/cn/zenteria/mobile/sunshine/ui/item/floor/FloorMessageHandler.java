/*
 * Shows a long toast with the message string of each Message sent by FloorListTask and
 * FloorMapLoadTask; the code entry those tasks may add is not read.
 */
package cn.zenteria.mobile.sunshine.ui.item.floor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class FloorMessageHandler extends Handler {

	final FloorLayoutActivity activity;

	FloorMessageHandler(FloorLayoutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Bundle data = msg.getData();
		if (data != null) {
			ToastUtil.makeText(activity, data.getString("message"),
					Toast.LENGTH_LONG).show();
		}
	}
}
