/*
 * Confirms the card picked in the login card dialog. For any status other than "0", including no
 * status, it logs in again through LoginTask with the selected card number. Otherwise it closes
 * the dialog and opens FirstLoginActivity with that card's mobile number, then finishes the login
 * screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

final class NewLoginCardListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginCardListener(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        String s = activity.cardAdapter.getSelectedCardStatus();
        Intent intent;
        // card status "0" sends the user to the first-login flow
        if (TextUtils.isEmpty(s) || !s.equals("0")) {
            // Loading is shown here and hidden again in LoginTask.onPostExecute.
            activity.showLoading();
            (new LoginTask(activity, (byte) 0))
                    .execute(new String[] {
                        activity.cardAdapter.getSelectedCardNo()
                    });
            return;
        } else {
            activity.cardDialog.dismiss();
            intent = new Intent(activity,
                    FirstLoginActivity.class);
            intent.putExtra("mobileNumber",
                    activity.cardAdapter.getSelectedMobileNumber());
            activity.startActivity(intent);
            activity.finish();
            return;
        }
    }
}
