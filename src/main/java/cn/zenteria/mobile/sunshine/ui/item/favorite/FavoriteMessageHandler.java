/*
 * Turns messages posted by the load and remove tasks into short toasts showing the bundle's
 * "message" string, on the thread whose Looper the handler was bound to; the "code" entry and
 * msg.what are not read.
 */
package cn.zenteria.mobile.sunshine.ui.item.favorite;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class FavoriteMessageHandler extends Handler {
    
    final FavoriteActivity activity;
    
    FavoriteMessageHandler(FavoriteActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            ToastUtil.makeText(this.activity, data.getString("message"), Toast.LENGTH_SHORT).show();
        }
    }
}
