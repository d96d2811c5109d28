/*
 * Handler created on DrawActivity's main thread that turns messages from DrawListTask and
 * DrawCodeQueryTask into short toasts of their "message" string, so background failures are
 * reported on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.draw;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DrawMessageHandler extends Handler {
    final DrawActivity activity;
    
    DrawMessageHandler(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        Bundle data = message.getData();
        // Only the "message" entry is shown; any "code" entry is ignored.
        if (data != null) {
            String errorMessage = data.getString("message");
            Toast.makeText(this.activity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

}
