/*
 * Starts a dynamic code request for the first-login screen. It copies the typed mobile number to
 * the activity, and only if checkMobileNumber accepts it does it hide the keyboard, start the
 * countdown and launch FirstLoginSendCodeTask.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class FirstLoginSendCodeListener implements android.view.View.OnClickListener{

	FirstLoginSendCodeListener(FirstLoginActivity firstloginactivity)
	{
		
		activity = firstloginactivity;
		
	}
	
	
	@Override
	public final void onClick(View view)
    {
        activity.mobileNumber = activity.mobileEdit.getText().toString();
        if(activity.checkMobileNumber())
        {
            activity.hideSoftInput();
            activity.countDownTimer.start();
            (new FirstLoginSendCodeTask(activity, (byte)0)).execute(new Void[0]);
        }
    }

	
	final FirstLoginActivity activity;
}
