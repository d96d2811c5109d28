/*
 * Shows status text on the expense detail screen. LoadDetailsTask posts Messages whose Bundle
 * carries a "message" string. handleMessage runs on this handler's thread and shows that string as
 * a short toast on the detail activity.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

final class ExpenseDetailsHandler extends Handler {
    
    /**消费记录明细列表Activity*/
    final ExpenseNoteDetailsActivity activity;

    /**
     * 构造方法,将消息处理器关联消费记录明细列表Activity.
     * 
     * @param activity
     *            消费记录明细列表Activity
     */
    ExpenseDetailsHandler(ExpenseNoteDetailsActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {

        Bundle data = msg.getData();
        if (data != null) {

            ToastUtil.makeText(activity, data.getString("message"), Toast.LENGTH_SHORT).show();
        }

    }
}
