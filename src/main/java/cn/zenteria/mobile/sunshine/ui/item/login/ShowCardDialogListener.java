/*
 * On click, sends the first-login activity to registration through goToRegister and does nothing
 * else.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class ShowCardDialogListener implements android.view.View.OnClickListener{

	ShowCardDialogListener(FirstLoginActivity firstloginactivity)
	{
		activity = firstloginactivity;
		
	}

	
	@Override
	public final void onClick(View view)
    {
        activity.goToRegister();
    }
	final FirstLoginActivity activity;
}
