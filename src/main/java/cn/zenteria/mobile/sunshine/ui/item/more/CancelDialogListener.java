/*
 * Closes the dialog whose button was pressed, without changing any setting, preference or stored
 * data.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;

// 取消对话框事件监听器
final class CancelDialogListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造方法
	CancelDialogListener(AppSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
