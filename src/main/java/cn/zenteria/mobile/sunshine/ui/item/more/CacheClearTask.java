/*
 * Clears the image cache on an AsyncTask worker thread; the task produces no result and overrides
 * no UI callback, so nothing is reported back to the activity when it ends.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.os.AsyncTask;

import cn.zenteria.mobile.sunshine.utils.CacheUtils;

// 异步线程清除缓存
final class CacheClearTask extends AsyncTask
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	private CacheClearTask(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	/**
	 * The byte value is ignored; this constructor only delegates to the private one.
	 */
	CacheClearTask(AppSettingActivity activity, byte marker)
	{
		this(activity);
	}
	
	@Override
	protected final Object doInBackground(Object... params)
	{
		// 清除缓存
		CacheUtils.clearImageCache();
		return null;
	}
}
