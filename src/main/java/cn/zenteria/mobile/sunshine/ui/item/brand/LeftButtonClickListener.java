/*
 * Sends a click on the left title-bar button to the activity's goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.view.View;

/**
 * 左按钮单击事件
 */
final class LeftButtonClickListener implements View.OnClickListener {
	/** Activity */
	final BrandBrowseActivity activity;

	LeftButtonClickListener(BrandBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View leftButtonView) {
		activity.goBack();
	}
}
