/*
 * Shows error text posted by the login background tasks as a short toast. Only the Bundle's
 * "message" string is read and the "code" key is ignored. Messages without data or with empty text
 * are dropped silently.
 */
package cn.zenteria.mobile.sunshine.ui.item.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

final class NewLoginMessageHandler extends Handler {

    final NewLoginActivity activity;

    NewLoginMessageHandler(NewLoginActivity newloginactivity) {
        // The no-argument Handler constructor binds to the looper of the thread that creates it,
        // so handleMessage runs on that thread.
        super();
        this.activity = newloginactivity;
    }

    public final void handleMessage(Message message) {
        Bundle bundle = message.getData();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("message"))) {
            Toast.makeText(activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
