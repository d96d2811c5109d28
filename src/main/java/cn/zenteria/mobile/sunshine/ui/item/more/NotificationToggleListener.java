/*
 * Persists the push-notification switch under SETTINGS_NOTIFICATION_ENABLED in the client
 * preferences and swaps the toggle's background between the on and off images to match.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import cn.zenteria.mobile.sunshine.R;

// 消息推送开关事件监听器
final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	NotificationToggleListener(AppSettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		SharedPreferences.Editor editor = this.activity.clientPreferences.edit();
		if (checked)
		{
			editor.putBoolean("SETTINGS_NOTIFICATION_ENABLED", true);
			this.activity.notificationToggle.setBackgroundResource(R.drawable.on);
		}
		else
		{
			this.activity.notificationToggle.setBackgroundResource(R.drawable.off);
			editor.putBoolean("SETTINGS_NOTIFICATION_ENABLED", false);
		}
		// commit writes synchronously, so the new value is stored before the callback returns.
		editor.commit();
	}
}
