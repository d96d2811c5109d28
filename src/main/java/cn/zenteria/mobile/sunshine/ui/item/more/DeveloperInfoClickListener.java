/*
 * Sends the developer-information screen back by calling its goBack method when the back view is
 * clicked.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

// 开发商信息页返回点击事件监听器
final class DeveloperInfoClickListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final DeveloperInformatinActivity activity;
	
	// 构造函数
	DeveloperInfoClickListener(DeveloperInformatinActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.goBack();
	}
}
