package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.AsyncTask;
import android.os.Message;

import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;
import cn.zenteria.mobile.sunshine.storage.VersionDao;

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
                VersionDao versiondao = activity.versionDao;
                String s = SplashActivity.clientVersion;
                String memberId = activity.memberId;
                versioninfo = versiondao.checkVersion(memberId);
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
            if(versioninfo.getHaveUpgrade().equals("true") && versioninfo.getDownloadUrl() != null)
            {
                activity.versionInfo = versioninfo;
                SplashActivity splashactivity = activity;
                String content = activity.versionInfo.getContent();
                String version = activity.versionInfo.getVersion();
                splashactivity.showUpgradeDialog(content, version);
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
