/*
 * Reverses RightButtonClickListener: it restores the first right button, closes an open category
 * list through toggleCategoryList so the animation and categoryListHidden stay in step, and hides
 * the search panel.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.view.View;

/**
 * 放大镜按钮点击事件 隐藏搜索框
 */
final class RightButtonResetClickListener implements View.OnClickListener {
	final BrandBrowseActivity activity;

	RightButtonResetClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View nameView) {
		activity.rightButton.setVisibility(View.VISIBLE);
		activity.rightButtonAlt.setVisibility(View.GONE);
		if(!activity.categoryListHidden){
			activity.toggleCategoryList();
		}
		activity.searchPanel.setVisibility(View.GONE);
	}
}
