package cn.zenteria.mobile.sunshine.ui.item.more;

import android.view.View;

import cn.zenteria.mobile.sunshine.data.refresh.RefreshType;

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
		this.activity.dbHelper.clearTable("t_update");
		this.activity.dbHelper.clearTable("t_member");
		this.activity.dbHelper.clearTable("t_member_card");
		this.activity.dbHelper.clearTable("t_shop");
		this.activity.dbHelper.clearTable("t_shop_detail");
		this.activity.dbHelper.clearTable("t_activity");
		this.activity.dbHelper.clearTable("t_banner");
		this.activity.dbHelper.clearTable("t_card");
		this.activity.dbHelper.clearTable("t_business_group");
		this.activity.dbHelper.clearTable("t_mall");
		this.activity.dbHelper.clearTable("t_brand");
		this.activity.dbHelper.clearTable("t_catelog");
		this.activity.dbHelper.clearTable("t_store");
		this.activity.dbHelper.clearTable("t_notecase");
		this.activity.dbHelper.clearTable("t_mall_type");
		this.activity.dbHelper.clearTable("t_sun_meun_type");
		this.activity.dbHelper.clearTable("t_sun_group_news");
		this.activity.dbHelper.clearTable("t_sun_boutique_recommend");
		this.activity.dbHelper.clearTable("t_sun_mall_activity");
		this.activity.dbHelper.clearTable("t_sun_favorite");
		this.activity.refresher.refresh(RefreshType.EXPENSE_NOTE, null, null);
	}
}
