/*
 * Background task that hands its first two string arguments to DeviceRegistry.registerDevice; any
 * exception, even too few arguments, is printed and swallowed, and the result is always null.
 */
package com.baidu.push;

import android.os.AsyncTask;

import cn.zenteria.mobile.sunshine.storage.DeviceRegistry;

class SendMobileInfoTask extends AsyncTask<String, Void, String>{
	final MyPushMessageReceiver receiver;
	
	SendMobileInfoTask(MyPushMessageReceiver receiver){
		this.receiver = receiver;
	}
	
    @Override
    protected String doInBackground(String... params) {
    	try{
    		DeviceRegistry.registerDevice(params[0], params[1]);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
        return null;
    }
}
