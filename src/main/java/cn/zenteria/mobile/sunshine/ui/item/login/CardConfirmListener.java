/*
 * Handles the confirm button of the card choice dialog. It reads the selected card's status and
 * number from the activity's card adapter.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.text.TextUtils;
import android.view.View;

final class CardConfirmListener implements android.view.View.OnClickListener{

	CardConfirmListener(FirstLoginActivity firstloginactivity)
	{
		activity = firstloginactivity;
		
	}
	
	
	@Override
	public final void onClick(View view)
    {
        String s = activity.cardAdapter.getSelectedCardStatus();
        // Status "1" closes the dialog and goes to registration. An empty or any other status logs
        // in with the selected card number, passed where FirstLoginSubmitListener passes the
        // mobile number.
        if(!TextUtils.isEmpty(s) && s.equals("1"))
        {
            activity.cardDialog.dismiss();
            activity.goToRegister();
        } else
        {
            activity.showLoading();
            (new FirstLoginTask(activity, (byte)0)).execute(new String[] {
                activity.cardAdapter.getSelectedCardNo()
            });
        }
    }
	final FirstLoginActivity activity;

}
