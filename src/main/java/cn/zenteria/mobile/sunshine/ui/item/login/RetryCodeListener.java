/*
 * Dialog button handler for FirstLoginSendCodeTask's "05" reply. It closes the dialog and sends
 * the first-login activity to registration through goToRegister.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.DialogInterface;

final class RetryCodeListener implements android.content.DialogInterface.OnClickListener{

	RetryCodeListener(FirstLoginSendCodeTask novacodetask)
	{
		task = novacodetask;
		
	}
	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
		 dialoginterface.dismiss();
         task.activity.goToRegister();
    }
	final FirstLoginSendCodeTask task;

}
