/*
 * Receives the failure messages posted by CheckVersionTask and moves the splash screen on to the
 * main screen in both cases, so startup is never blocked.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SplashHandler extends Handler {

    // what == 7: no network, what == 8: version check failed
    public final void handleMessage(Message message)
    {
        message.getData();
        if(message.what == 7)
        {
            // Only the no-network case hides loading and toasts here; for what 8,
            // CheckVersionTask's onPostExecute hides loading.
            SplashActivity.proceedToMain(activity);
            activity.hideLoading();
            Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38!\u8BF7\u68C0\u67E5\u7F51\u7EDC\u8FDE\u63A5", Toast.LENGTH_SHORT).show();
        } else
        if(message.what == 8)
            SplashActivity.proceedToMain(activity);
    }
    
    SplashHandler(SplashActivity splashactivity)
    {
        super();
        activity = splashactivity;
    }

    final SplashActivity activity;
}
