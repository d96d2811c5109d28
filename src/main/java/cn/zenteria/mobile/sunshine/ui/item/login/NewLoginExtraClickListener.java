/*
 * Click handler that delegates to the login activity's showAccountPicker; it keeps no state of its
 * own.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.view.View;

final class NewLoginExtraClickListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginExtraClickListener(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.showAccountPicker();
    }
}
