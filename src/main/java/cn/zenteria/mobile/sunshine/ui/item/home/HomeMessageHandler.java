/*
 * Handler for HomeActivity that shows the Bundle string stored under "message" as a toast for
 * message code 4, and does nothing for other codes or for a missing bundle.
 */
package cn.zenteria.mobile.sunshine.ui.item.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class HomeMessageHandler extends Handler{
	final HomeActivity activity;
	HomeMessageHandler(HomeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 4:{
			Bundle bundle = msg.getData();
			if(null != bundle){
				String tip = bundle.getString("message");
				Toast.makeText(this.activity,tip, Toast.LENGTH_SHORT).show();			
			}
		}
		break;
		}
	}
}
