/*
 * Closes the card-selection dialog when clicked, leaving the login screen and the adapter's
 * selected card unchanged.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class NewLoginDismissListener implements View.OnClickListener {
    final NewLoginActivity activity;

    NewLoginDismissListener(NewLoginActivity newloginactivity) {
        super();
        this.activity = newloginactivity;
    }

    public final void onClick(View view) {
        activity.cardDialog.dismiss();
    }
}
