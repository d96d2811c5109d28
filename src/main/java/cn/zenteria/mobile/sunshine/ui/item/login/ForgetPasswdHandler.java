/*
 * Shows the "message" string of each incoming Message's data Bundle as a short toast on the
 * forgot-password screen. The what field is not read.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ForgetPasswdHandler extends Handler {

	public final void handleMessage(Message message)
    {
        Bundle bundle = message.getData();
        if(bundle != null)
            Toast.makeText(activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
    }

	ForgetPasswdHandler(ForgetPasswdActivity forgetpasswdactivity)
	{
		super();
		activity = forgetpasswdactivity;
	}
	final ForgetPasswdActivity activity;
}
