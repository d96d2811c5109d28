/*
 * Submits the first-login form. It copies the mobile number, verification code and password from
 * their fields into the activity. Only if checkLoginInput passes does it hide the keyboard, show
 * loading and start FirstLoginTask with the mobile number as its single argument.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class FirstLoginSubmitListener implements android.view.View.OnClickListener {

	FirstLoginSubmitListener(FirstLoginActivity firstloginactivity)
	{
	    activity = firstloginactivity;
		
	}

	
	@Override
	public final void onClick(View view)
    {
        activity.mobileNumber = activity.mobileEdit.getText().toString();
        activity.verifyCode = activity.codeEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        if(activity.checkLoginInput())
        {
            activity.hideSoftInput();
            activity.showLoading();
            (new FirstLoginTask(activity, (byte)0)).execute(new String[] {
                activity.mobileNumber
            });
        }
    }

	final FirstLoginActivity activity;

	
}
