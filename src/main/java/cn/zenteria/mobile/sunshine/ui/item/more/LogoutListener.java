package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.data.refresh.RefreshType;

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
		SharedPreferences.Editor editorMeun = this.activity.prefs.edit();			
		editorMeun.putString("todayIsBirthday"+this.activity.memberInfo.getId(), null);
		editorMeun.putString("todayIsLastThreeBirthday"+this.activity.memberInfo.getId(), null);
		editorMeun.putString("todayIsLastTwoBirthday"+this.activity.memberInfo.getId(), null);
		editorMeun.putString("todayIsLastOneBirthday"+this.activity.memberInfo.getId(), null);
		editorMeun.commit();
		// 删除本地用户数据
		this.activity.getSharedPreferences("userLoginInfo", Context.MODE_PRIVATE).edit().putString("loginName", "")
				.putString("passWord", "").commit();
		this.activity.dbHelper.clearTable("t_member");
		this.activity.dbHelper.clearTable("t_member_card");
		this.activity.dbHelper.clearTable("t_shop");
		this.activity.dbHelper.clearTable("t_notecase");
		this.activity.dbHelper.clearTable("t_shop_detail");
		this.activity.dbHelper.clearTable("t_sun_favorite");
		AppConstants.memberId = "";
		// 刷新消费记录
		this.activity.refresher.refresh(RefreshType.EXPENSE_NOTE, null, null);
		Toast.makeText(this.activity, "注销成功", Toast.LENGTH_SHORT).show();
		this.activity.loginButton.setBackgroundResource(2130837669);
		dialog.dismiss();
		this.activity.memberInfo = null;
	}
}
