/*
 * Shows the message string from each incoming message's data bundle as a short toast on the store
 * activity; InitStoreTask posts its service errors here.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class StoreMessageHandler extends Handler {

	private final SunStoreActivity activity;
	
   StoreMessageHandler(final SunStoreActivity activity) {this.activity=activity;}
    
	@Override
	public final void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		if(bundle != null){
			Toast.makeText(activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
		}
	}
};
