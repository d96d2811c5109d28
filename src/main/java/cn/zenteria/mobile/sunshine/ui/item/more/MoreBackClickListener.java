package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

// 更多返回点击事件监听器
final class MoreBackClickListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final MoreActivity activity;
	
	// 构造函数
	MoreBackClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Back button; the activity decides where to go.
	 */
	@Override
	public final void onClick(View v)
	{
		this.activity.goBack();
	}
}
