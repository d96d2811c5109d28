/*
 * Lets code on other threads show toasts on the version screen. Messages posted here carry their
 * text in the data Bundle, and handleMessage runs on the handler's own thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
    final VersionUpdatingActivity activity;

    ToastHandler(VersionUpdatingActivity versionUpdatingActivity) {
        this.activity = versionUpdatingActivity;
    }

    /**
     * Shows the "message" string from the Message's data Bundle.
     */
    public final void handleMessage(Message message) {
        Bundle bundle = message.getData();
        if (bundle != null) {
            Toast.makeText(this.activity, bundle.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
