/*
 * Submits the forgot-password form. It copies the mobile number, identifying code and new password
 * into the activity, and if checkInput accepts them it shows loading and runs FindPasswordTask.
 * That task gets no arguments, so the values travel only through the activity's fields.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class ForgetPasswdSubmitListener implements android.view.View.OnClickListener{

	ForgetPasswdSubmitListener(ForgetPasswdActivity forgetpasswdactivity)
	{
		activity = forgetpasswdactivity;
		
	}

	@Override
	public final void onClick(View view)
    {
        activity.mobileNumber = activity.mobileEdit.getText().toString();
        activity.identifyingCode = activity.codeEdit.getText().toString();
        activity.password = activity.passwordEdit.getText().toString();
        if(activity.checkInput())
        {
            activity.showLoading();
            (new FindPasswordTask(activity, (byte)0)).execute(new Void[0]);
        }
    }
	final ForgetPasswdActivity activity;
}
