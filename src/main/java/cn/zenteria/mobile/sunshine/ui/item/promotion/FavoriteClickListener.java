/*
 * Handles the favorite button on the detail screen. A user with a non-empty card type starts an
 * AddFavoriteTask for the current entry and records the favorite refresh time; anyone else is sent
 * to the login screen.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.content.Intent;
import android.view.View;

import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;

/**
 * 添加收藏
 */
final class FavoriteClickListener implements View.OnClickListener {
	final PromotionDetailActivity activity;

	FavoriteClickListener(PromotionDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (this.activity.cardType != null
				&& !"".equals(this.activity.cardType)) {// 会员
			this.activity.showLoading();
			// The parameters are member id, activity id, the type "ACTIVITY" and member token, in
			// that order.
			new AddFavoriteTask(this.activity).execute(new String[] { this.activity.memberId,
					this.activity.info.getId(), "ACTIVITY",
					this.activity.memberToken });
			// The time is recorded as soon as the task starts, not after it finishes.
			this.activity.statService.saveUpdateTime(
					RefreshType.FAVORITE_SALES_TIME,
					null, null);
		} else {// 非会员
			Intent intent = new Intent();
			intent.setClass(this.activity, NewLoginActivity.class);
			this.activity.startActivity(intent);
		}
	}
}
