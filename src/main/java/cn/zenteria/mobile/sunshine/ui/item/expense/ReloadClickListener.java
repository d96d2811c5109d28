/*
 * Handles taps on the expense list's refresh button by calling reload on the ExpenseNoteActivity
 * passed in at construction.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.view.View;

/**
 * 刷新消费记录列表事件侦听器.
 */
final class ReloadClickListener implements View.OnClickListener {

    /**消费记录列表Activity*/
    final ExpenseNoteActivity activity;
    
    /**
     * 构造方法,将刷新消费记录列表事件关联消费记录列表Activity.
     * 
     * @param activity
     *            消费记录列表Activity
     */
    ReloadClickListener(ExpenseNoteActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        //再次加载消费记录列表数据.
    	activity.reload();
    }
}
