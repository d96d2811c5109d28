/*
 * Handles the download button of the upgrade dialog by opening the stored download URL with an
 * ACTION_VIEW intent and finishing the splash activity. CheckVersionTask shows the dialog only
 * when that URL is non-null.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class UpgradeDownloadListener implements android.content.DialogInterface.OnClickListener{

	public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(activity.versionInfo != null)
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(activity.versionInfo.getDownloadUrl()));
            activity.startActivity(intent);
            activity.finish();
        }
    }
	UpgradeDownloadListener(SplashActivity splashactivity)
	{
		activity = splashactivity;
		
	}
	
	final SplashActivity activity;
}
