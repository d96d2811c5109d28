/*
 * Returns from the feedback screen by delegating the back click to the activity's goBack method.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

// 意见反馈返回点击事件监听器
final class FeedBackBackClickListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final FeedBackActivity activity;
	
	// 构造函数
	FeedBackBackClickListener(FeedBackActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		this.activity.goBack();
	}
}
