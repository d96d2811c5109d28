/*
 * Wipes locally stored data on the UI thread: twenty tables are deleted one after another through
 * the activity's account manager, and then the expense-note refresh record is rewritten. Unlike
 * LogoutListener, which deletes six of these tables and also resets the member id and saved login,
 * this listener leaves preferences and AppConstants.memberId untouched.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

import cn.zenteria.mobile.sunshine.database.table.RefreshType;

// 清空所有数据点击事件监听器
final class ClearDataClickListener implements View.OnClickListener
{
	/**
	 * 活动页
	 */
	final MoreActivity activity;
	
	// 构造函数
	ClearDataClickListener(MoreActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v)
	{
		this.activity.accountManager.deleteTable("t_update");
		this.activity.accountManager.deleteTable("t_member");
		this.activity.accountManager.deleteTable("t_member_card");
		this.activity.accountManager.deleteTable("t_shop");
		this.activity.accountManager.deleteTable("t_shop_detail");
		this.activity.accountManager.deleteTable("t_activity");
		this.activity.accountManager.deleteTable("t_banner");
		this.activity.accountManager.deleteTable("t_card");
		this.activity.accountManager.deleteTable("t_business_group");
		this.activity.accountManager.deleteTable("t_mall");
		this.activity.accountManager.deleteTable("t_brand");
		this.activity.accountManager.deleteTable("t_catelog");
		this.activity.accountManager.deleteTable("t_store");
		this.activity.accountManager.deleteTable("t_notecase");
		this.activity.accountManager.deleteTable("t_mall_type");
		this.activity.accountManager.deleteTable("t_sun_meun_type");
		this.activity.accountManager.deleteTable("t_sun_group_news");
		this.activity.accountManager.deleteTable("t_sun_boutique_recommend");
		this.activity.accountManager.deleteTable("t_sun_mall_activity");
		this.activity.accountManager.deleteTable("t_sun_favorite");
		// Runs only after every deletion has returned, and passes null for both remaining
		// arguments, the same call LogoutListener makes after its own deletions.
		this.activity.dataService.saveUpdateTime(RefreshType.EXPENSE_NOTE, null, null);
	}
}
