/*
 * Handles the positive choice in the cache-clearing dialog by starting a CacheClearTask, so the
 * image cache is cleared away from the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;

// 清除缓存点击事件监听器
final class CacheClearListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	CacheClearListener(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The byte argument only selects the package-visible task constructor; its value is
		// ignored.
		new CacheClearTask(this.activity, (byte) 0).execute(new String[0]);
	}
}
