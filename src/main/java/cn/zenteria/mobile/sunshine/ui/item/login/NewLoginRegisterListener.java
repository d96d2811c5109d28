/*
 * Opens NewRegisterActivity above the login screen; the login activity is not finished, so leaving
 * registration returns to it.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.content.Intent;
import android.view.View;

final class NewLoginRegisterListener implements View.OnClickListener {

    final NewLoginActivity activity;

    NewLoginRegisterListener(NewLoginActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.startActivity(new Intent(activity,
                NewRegisterActivity.class));
    }
}
