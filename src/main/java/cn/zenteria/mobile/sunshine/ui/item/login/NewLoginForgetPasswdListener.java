/*
 * Opens ForgetPasswdActivity on top of the login screen; the login activity is not finished, so it
 * stays underneath.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.Intent;
import android.view.View;

final class NewLoginForgetPasswdListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginForgetPasswdListener(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity,
                ForgetPasswdActivity.class));
    }
}
