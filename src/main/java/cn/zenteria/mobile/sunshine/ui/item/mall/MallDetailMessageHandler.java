package cn.zenteria.mobile.sunshine.ui.item.mall;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;

final class MallDetailMessageHandler extends Handler {
    final MallDetaileActivity activity;
    
    MallDetailMessageHandler(MallDetaileActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * 处理消息
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Only what == 3 is handled; arg1 == 1 picks the success text and anything else the
            // failure text. Other
            // codes are ignored.
            case 3:
                if (msg.arg1 == 1) {
                    Toast.makeText(activity, R.string.moreactivity_sharesina_state_success, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, R.string.moreactivity_sharesina_state_fail, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    
}
