/*
 * Shows every message sent to this handler as a long toast of its Bundle's "message" string; the
 * what field and any "code" are ignored, so all messages display the same way.
 */
package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class MallMessageHandler extends Handler {
    final MallActivity activity;
    
    MallMessageHandler(MallActivity mallActivity) {
        super();
        this.activity = mallActivity;
    }
    
    /**
     * 处理消息提示
     */
    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (data != null) {
            String message = data.getString("message");
            
            ToastUtil.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
