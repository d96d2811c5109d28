/*
 * Swaps the right title-bar buttons, then shows the search panel only while the category list is
 * hidden; if the list is open, the panel is hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.util.Log;
import android.view.View;

/**
 * 右按钮被点击事件
 */
final class RightButtonClickListener implements View.OnClickListener {
	final BrandBrowseActivity activity;

	RightButtonClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View nameView) {
		activity.rightButtonAlt.setVisibility(View.VISIBLE);
		activity.rightButton.setVisibility(View.GONE);
	
		Log.i("headRightButton1", "1111");
		if (activity.categoryListHidden) {// 如果分类列表隐藏起来了
			activity.searchPanel.setVisibility(View.VISIBLE);
		} else {
			activity.searchPanel.setVisibility(View.GONE);// 切换面板
		}
	}
}
