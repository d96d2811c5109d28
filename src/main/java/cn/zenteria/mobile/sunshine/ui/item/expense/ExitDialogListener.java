/*
 * Finishes the expense list activity when the user confirms the dialog shown for a card of type
 * "00". The button index is ignored, so any button wired to this listener closes the screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.expense;

import android.content.DialogInterface;

/**
 * Dialog点击事件.
 *
 */
final class ExitDialogListener implements android.content.DialogInterface.OnClickListener {
    
    /**消费记录列表Activity*/
    final ExpenseNoteActivity activity;
    
    /**
     * 构造方法,将对话框确认事件关联消费记录列表Activity.
     * 
     * @param activity
     *            消费记录列表Activity
     */
    ExitDialogListener(ExpenseNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	activity.finish();	
    }
}
