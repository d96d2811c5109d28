/*
 * Revokes the stored authorization by wiping the activity's preferences file, then confirms with a
 * toast and switches the unbind button to its pressed-down background.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;

// 清除微博授权点击事件监听器
final class ClearAuthorizationListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	ClearAuthorizationListener(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences.Editor editor = this.activity.preferences.edit();
		// clear() drops every key in this preferences file, not just authorization keys, and
		// commit() writes them out synchronously before the toast appears.
		editor.clear();
		editor.commit();
		Toast.makeText(this.activity, "清除微博授权成功", Toast.LENGTH_SHORT).show();
		this.activity.unbindQqButton.setBackgroundResource(R.drawable.res_button_setting_down);
	}
}
