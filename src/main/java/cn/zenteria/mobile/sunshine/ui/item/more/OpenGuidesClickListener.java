/*
 * Opens GuidesActivity from the More screen with a string extra under the key about; GuideLoadTask
 * and GuideButtonClickListener start HomeActivity only when that activity's aboutKey is null.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Intent;
import android.view.View;

// 查看指引点击事件监听器
final class OpenGuidesClickListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final MoreActivity activity;
	
	// 构造函数
	OpenGuidesClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(this.activity, GuidesActivity.class);
		intent.putExtra("about", "about");
		this.activity.startActivity(intent);
	}
}
