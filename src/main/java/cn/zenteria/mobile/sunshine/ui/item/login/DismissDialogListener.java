/*
 * Closes the activity's card choice dialog on click and leaves the first-login screen without
 * logging in.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class DismissDialogListener implements android.view.View.OnClickListener{

	DismissDialogListener(FirstLoginActivity firstloginactivity)
	{
		activity = firstloginactivity;
		
	}
	@Override
	public final void onClick(View view)
    {
        activity.cardDialog.dismiss();
    }
	
	final FirstLoginActivity activity;
}
