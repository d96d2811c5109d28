/*
 * Logs the member out when the dialog is confirmed: it removes the member's birthday flags, blanks
 * the saved login name and password, deletes six member-related tables, resets the global member
 * id and the expense-note refresh record, then updates the UI. memberInfo must be non-null on
 * entry, since its id is read first, and it is set to null only at the end.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.database.table.RefreshType;

// 注销点击事件监听器
final class LogoutListener implements DialogInterface.OnClickListener
{
	/**
	 * 活动页
	 */
	final AppSettingActivity activity;
	
	// 构造函数
	LogoutListener(AppSettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// 清除生日相关数据(按Id对应)
		SharedPreferences.Editor editor = this.activity.preferences.edit();			
		// Keys carry the member id, e.g. id 42 gives todayIsBirthday42; putString with a null
		// value removes the key.
		editor.putString("todayIsBirthday"+this.activity.memberInfo.getId(), null);
		editor.putString("todayIsLastThreeBirthday"+this.activity.memberInfo.getId(), null);
		editor.putString("todayIsLastTwoBirthday"+this.activity.memberInfo.getId(), null);
		editor.putString("todayIsLastOneBirthday"+this.activity.memberInfo.getId(), null);
		editor.commit();
		// 删除本地用户数据
		this.activity.getSharedPreferences("userLoginInfo", Context.MODE_PRIVATE).edit().putString("loginName", "")
				.putString("passWord", "").commit();
		// Only six tables are deleted here, fewer than ClearDataClickListener clears; tables such
		// as t_mall and t_banner stay.
		this.activity.accountManager.deleteTable("t_member");
		this.activity.accountManager.deleteTable("t_member_card");
		this.activity.accountManager.deleteTable("t_shop");
		this.activity.accountManager.deleteTable("t_notecase");
		this.activity.accountManager.deleteTable("t_shop_detail");
		this.activity.accountManager.deleteTable("t_sun_favorite");
		// Set to an empty string, not null, so null-or-empty checks such as the one in
		// GuideLoadTask treat the user as logged out.
		AppConstants.memberId = "";
		// 刷新消费记录
		this.activity.dataService.saveUpdateTime(RefreshType.EXPENSE_NOTE, null, null);
		Toast.makeText(this.activity, "注销成功", Toast.LENGTH_SHORT).show();
		this.activity.exitLoginButton.setBackgroundResource(R.drawable.res_button_setting_down);
		dialog.dismiss();
		// Cleared last because the earlier lines still read its id.
		this.activity.memberInfo = null;
	}
}
