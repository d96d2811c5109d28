/*
 * Dialog button handler for NewRegisterSendCodeTask's "05" reply. It closes the dialog, opens
 * NewLoginActivity with the entered mobile number under the extra "mobileOrCardNo", and finishes
 * the registration activity.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.DialogInterface;
import android.content.Intent;

final class GoToLoginListener implements android.content.DialogInterface.OnClickListener{

	GoToLoginListener(NewRegisterSendCodeTask novacodetask)
	{
		task = novacodetask;
	}

	
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
        Intent intent = new Intent(task.activity, NewLoginActivity.class);
        intent.putExtra("mobileOrCardNo", task.activity.mobileNumber);
        task.activity.startActivity(intent);
        task.activity.finish();
    }

	final NewRegisterSendCodeTask task;
}
