/*
 * Back button listener for the recommendation grid; a click runs the activity's goBack, as
 * onBackPressed also does.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.view.View;

final class RecommendBackListener implements View.OnClickListener {
	final BrandRecommendActivity activity;

	RecommendBackListener(BrandRecommendActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.goBack();
	}
}
