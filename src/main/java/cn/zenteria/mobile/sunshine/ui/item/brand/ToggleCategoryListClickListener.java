/*
 * Opens or closes the drop-down category list, with its animation, when the search button is
 * clicked.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.view.View;

final class ToggleCategoryListClickListener implements View.OnClickListener {
	final BrandBrowseActivity activity;
	
	ToggleCategoryListClickListener (BrandBrowseActivity activity) {
		this.activity= activity;
	}

	@Override
	public final void onClick(View searchButtonView) {
		// 切换列表显示状况
		activity.toggleCategoryList();
	}
}
