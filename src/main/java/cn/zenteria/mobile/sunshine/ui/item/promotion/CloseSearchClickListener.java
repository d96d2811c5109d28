/*
 * Closes the search bar: it swaps the open and close buttons back, hides the category list if it
 * is showing, and hides the search layout.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.View;

/**
 * 关闭搜索框
 */
final class CloseSearchClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	CloseSearchClickListener(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.btnOpenSearch.setVisibility(View.VISIBLE);
		activity.btnCloseSearch.setVisibility(View.GONE);
		// This check skips hideCatelog's exit animation when the list is already hidden.
		if (!activity.catelogHidden) {
			activity.hideCatelog();
		}
		activity.searchLayout.setVisibility(View.GONE);
	}
}
