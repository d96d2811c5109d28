/*
 * Registers a push user id and its platform tag with DeviceRegistry in the background, taking both
 * as task arguments; LoadMemberInfoTask passes the stored id and "android". Failures are only
 * printed, and the task always returns null, so no result reaches the activity.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;

import cn.zenteria.mobile.sunshine.storage.DeviceRegistry;

final class SavePushUserTask extends AsyncTask {

	private SavePushUserTask(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    SavePushUserTask(SplashActivity splashactivity, byte unused)
    {
        this(splashactivity);
    }
	
	private String savePushUser(String args[])
    {
        try
        {
        	DeviceRegistry.registerDevice(args[0], args[1]);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
       
        return null;
    }

	final SplashActivity activity;
	protected final Object doInBackground(Object params[])
    {
        return savePushUser((String[])params);
    }

}
