/*
 * Ends the guide when the close button is pressed: it shows the pressed image, opens HomeActivity
 * only when the activity's aboutKey is null, then stores the pageLoaded flag under firstLogin and
 * finishes. GuideLoadTask takes the same exit steps when no guides load.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.ui.item.home.HomeActivity;

// 指引页按钮点击事件监听器
final class GuideButtonClickListener implements View.OnClickListener
{
	final GuideAdapter adapter;
	private final GuideViewHolder holder;
	
	// 构造函数
	GuideButtonClickListener(GuideAdapter adapter, GuideViewHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View view)
	{
		this.holder.closeButton.setBackgroundResource(R.drawable.go_home_page_button_down);
		Intent intent = new Intent();
		if (this.adapter.activity.aboutKey == null)
		{
			intent.setClass(this.adapter.activity, HomeActivity.class);
			this.adapter.activity.startActivity(intent);
		}
		// Called before pageLoaded is read below, so any change it makes to that field is what
		// gets stored.
		GuidesActivity.markPageLoaded(this.adapter.activity); 
		SharedPreferences.Editor editor = this.adapter.activity.preferences.edit();
		editor.putBoolean("firstLogin", this.adapter.activity.pageLoaded);
		editor.commit();
		this.adapter.activity.finish();
	}
}
