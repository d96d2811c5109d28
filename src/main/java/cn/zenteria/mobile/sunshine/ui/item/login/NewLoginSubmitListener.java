/*
 * Submits the login form. It copies account and password from the input fields into the activity,
 * where LoginTask later reads the password. When validateLogin accepts them, it hides the
 * keyboard, shows loading and runs LoginTask with the account.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class NewLoginSubmitListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginSubmitListener(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.account = activity.accountInput.getText().toString();
        activity.password = activity.passwordInput.getText()
                .toString();
        if (NewLoginActivity.validateLogin(activity)) {
            activity.dismissKeyboard();
            activity.showLoading();
            (new LoginTask(activity, (byte) 0)).execute(new String[] {
                    activity.account
            });
        }
    }
}
