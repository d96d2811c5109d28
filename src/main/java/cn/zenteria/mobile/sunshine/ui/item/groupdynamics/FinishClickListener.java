/*
 * Closes the full-size picture screen when its image is tapped, calling finish directly rather
 * than goBack.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.view.View;

/**
 * 功能描述:点击大图关闭浏览
 */
final class FinishClickListener implements View.OnClickListener {
	final AdvPicViewActivity advPicViewActivity;

	FinishClickListener(AdvPicViewActivity activity) {
		advPicViewActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		advPicViewActivity.finish();
	}
}
