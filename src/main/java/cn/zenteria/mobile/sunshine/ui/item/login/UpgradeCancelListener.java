/*
 * Handles the cancel button of the upgrade dialog. When the stored version info marks the upgrade
 * as mandatory with "true", it toasts a fixed notice and finishes the splash activity; otherwise
 * it continues to the main screen. With no version info the click does nothing.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.DialogInterface;
import android.widget.Toast;

final class UpgradeCancelListener implements android.content.DialogInterface.OnClickListener{

	public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(activity.versionInfo != null)
        {
            if(activity.versionInfo.getMustUpgrade() != null && activity.versionInfo.getMustUpgrade().equals("true"))
            {
                Toast.makeText(activity, "\u8BF7\u5347\u7EA7\u5E94\u7528\u540E\u8FDB\u5165\u5E94\u7528", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else
            {
                SplashActivity.proceedToMain(activity);
            }
        }
    }
	UpgradeCancelListener(SplashActivity splashactivity)
	{
		activity = splashactivity;
		
	}
	final SplashActivity activity;
}
