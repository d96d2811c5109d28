/*
 * Shows status text on the expense list screen. LoadNotesTask posts Messages whose Bundle holds a
 * "message" string, and handleMessage shows that string as a long toast on the list activity. The
 * detail screen's handler differs only in using a short toast.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

/**
 * 消费记录列表消息处理器.
 *
 */
final class ExpenseNoteHandler extends Handler {
    
    /**消费记录列表Activity*/
    final ExpenseNoteActivity activity;

    /**
     * 构造方法,将消息处理器关联消费记录列表Activity.
     * 
     * @param activity
     *            消费记录列表Activity
     */
    ExpenseNoteHandler(ExpenseNoteActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        Bundle data = msg.getData();
        if (data != null) {

            ToastUtil.makeText(activity, data.getString("message"), Toast.LENGTH_LONG).show();
        }

    }
}
