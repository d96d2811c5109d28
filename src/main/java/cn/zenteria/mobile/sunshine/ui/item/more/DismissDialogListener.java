/*
 * Dismisses the dialog whose button was pressed; its behaviour matches CancelDialogListener and
 * CloseDialogListener.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;

// 解散对话框事件监听器
final class DismissDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	DismissDialogListener(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
