/*
 * Requests a verification code. It copies the mobile number into the activity and, if
 * validateInput passes, starts the activity's countdown timer and runs SendCodeTask.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class ForgetPasswdSubmitListener2 implements View.OnClickListener {
    final ForgetPasswdActivity activity;

    ForgetPasswdSubmitListener2(ForgetPasswdActivity forgetpasswdactivity) {
        super();
        this.activity = forgetpasswdactivity;
    }

    public final void onClick(View view) {
        activity.mobileNumber = activity.mobileEdit.getText()
                .toString();
        if (activity.validateInput()) {
            // The countdown starts before the request; SendCodeTask cancels it and resets the code
            // button when the request fails.
            activity.countDownTimer.start();
            (new SendCodeTask(activity, (byte) 0)).execute(new Void[0]);
        }
    }
}
