/*
 * Asks the version service in the background whether an upgrade exists for the splash screen's
 * member, then shows the upgrade dialog or moves on to the main screen. Failures do not pass
 * through onPostExecute's branches. They post a message to the splash handler, which does the
 * navigation, and the task returns null.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Message;

import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;

public final class CheckVersionTask extends AsyncTask {

	private VersionInfo checkVersion()
    {
        VersionInfo versioninfo;
        Message message = activity.handler.obtainMessage();
        if(!activity.isNetworkAvailable())
        {
            message.what = 7;
            message.sendToTarget();
            versioninfo = null;
        } else
        {
            try
            {
                // On a null result, onPostExecute only hides the loading view, so for both failure
                // paths the handler message is what moves the app on.
                versioninfo = activity.versionDao.checkVersion(activity.memberId);
            }
            catch(Exception e)
            {
                message.what = 8;
                message.sendToTarget();
                versioninfo = null;
            }
        }
        return versioninfo;
    }

    protected final Object doInBackground(Object params[])
    {
        return checkVersion();
    }

    protected final void onPostExecute(Object obj)
    {
        VersionInfo versioninfo = (VersionInfo)obj;
        super.onPostExecute(versioninfo);
        activity.hideLoading();
        if(versioninfo != null)
        {
            // An upgrade counts only when haveUpgrade is exactly "true" and a download URL exists.
            // The result is stored on the activity because the dialog's listeners read it from
            // there.
            if(versioninfo.getHaveUpgrade().equals("true") && versioninfo.getDownloadUrl() != null)
            {
                activity.versionInfo = versioninfo;
                activity.showUpgradeDialog(activity.versionInfo.getContent(), activity.versionInfo.getVersion());
            } else
            {
                SplashActivity.proceedToMain(activity);
            }
        }
    }

    
	protected CheckVersionTask(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

	 final SplashActivity activity;
	
}
