/*
 * Opens the full-size picture screen for the detail screen's current item, passing its image url
 * as the "url" extra that AdvPicViewActivity loads and displays.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.content.Intent;
import android.view.View;

/**
 * 功能描述:查看集团动态图片信息
 */
final class OpenPicClickListener implements View.OnClickListener {
	final GroupDynamicsDetailActivity activity;

	OpenPicClickListener(GroupDynamicsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent tempIntent = new Intent();
		tempIntent.putExtra("url", activity.currentNews.getImageUrls());
		tempIntent.setClass(activity, AdvPicViewActivity.class);
		activity.startActivity(tempIntent);
	}
}
