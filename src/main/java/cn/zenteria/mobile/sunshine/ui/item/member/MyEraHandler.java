/*
 * Main-thread handler for MyEraActivity that receives the save task's error messages and only
 * reads each message's data bundle.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.Handler;
import android.os.Message;

final class MyEraHandler extends Handler {
	
	MyEraActivity activity;
	
	MyEraHandler(MyEraActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		msg.getData();
	}
}
