/*
 * Synchronizes the mall data through the activity's store service in the background, then hides
 * the loading indicator and starts LoadMallTypesTask on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.store;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.sunshine.error.ServiceError;

final class InitStoreTask extends AsyncTask{

	final SunStoreActivity activity;
	
   InitStoreTask(final SunStoreActivity activity) {
	  this.activity=activity;
	  // Message and bundle are created up front so the background thread can post a ServiceError's
	  // code and detail to the activity's handler, which toasts the message entry.
	  this.message = activity.handler.obtainMessage();
	  this.bundle = new Bundle();
   }
	
	Message message;
	Bundle bundle;
	
	@Override
	protected Object doInBackground(Object... params) {
		return initStore();
	}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		activity.hideLoading();
		new LoadMallTypesTask(activity).execute("");
	}
	
	private String initStore(){
		String result = "";
		// Offline the sync is skipped, yet onPostExecute still chains the type loading; exceptions
		// other than ServiceError are swallowed.
		if(activity.isNetworkAvailable()){
			try {
				activity.storeService.syncMalls();
			} catch (Exception e) {
				// 服务端错误信息交给页面Handler提示
				if(e instanceof ServiceError){
					ServiceError error = (ServiceError)e;
					bundle.putString("code", error.getCode());
					bundle.putString("message", error.getDetail());
					message.setData(bundle);
					message.sendToTarget();
				}
			}
		}
		return result;
	}
	
}
