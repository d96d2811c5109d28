/*
 * Handles the detail screen's favorite button: a missing card type sends the user to login;
 * otherwise the item is favorited in the background.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.content.Intent;
import android.view.View;

import cn.zenteria.mobile.sunshine.database.table.RefreshType;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;

final class FavoriteClickListener implements View.OnClickListener {
	final BrandRecommendDetailActivity activity;

	FavoriteClickListener(BrandRecommendDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// without a card type the user is not logged in
		if ((this.activity.cardType == null)
				|| ("".equals(this.activity.cardType))) {
			Intent intent = new Intent();
			intent.setClass(this.activity, NewLoginActivity.class);
			this.activity.startActivity(intent);
			return;
		}
		this.activity.showLoading();
		// The four strings are member id, item id, the type "RECOMMEND" and token.
		new AddFavoriteTask(this.activity)
				.execute(new String[] { this.activity.memberId, activity.info.getId(),
						"RECOMMEND", activity.memberToken });
		// The update time is saved as soon as the request starts, before its result is known,
		// since execute returns at once.
		this.activity.statisticsService.saveUpdateTime(
				RefreshType.FAVORITE_RECOMMEND_TIME, null, null);
	}
}
