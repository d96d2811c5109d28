/*
 * Click handler that closes the forgotten-password screen by finishing its activity, with no other
 * state change.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class ForgetPasswdFinishListener implements View.OnClickListener {
    final ForgetPasswdActivity activity;

    ForgetPasswdFinishListener(ForgetPasswdActivity forgetpasswdactivity) {
        super();
        this.activity = forgetpasswdactivity;
    }

    public final void onClick(View view) {
        activity.finish();
    }
}
