/*
 * Dismisses the dialog whose button was pressed; like CancelDialogListener and
 * DismissDialogListener, it touches no stored data.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;

// 关闭对话框事件监听器
final class CloseDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造方法
	CloseDialogListener(AppSettingActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
