/*
 * Opens the search bar by swapping the open button for the close button. The search layout is
 * shown only while the category list is hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.View;

/**
 * 弹出搜索框
 */
final class ShowSearchClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	ShowSearchClickListener(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.btnCloseSearch.setVisibility(View.VISIBLE);
		activity.btnOpenSearch.setVisibility(View.GONE);
		if (activity.catelogHidden) {
			activity.searchLayout.setVisibility(View.VISIBLE);
		} else {
			activity.searchLayout.setVisibility(View.GONE);
		}
	}
}
