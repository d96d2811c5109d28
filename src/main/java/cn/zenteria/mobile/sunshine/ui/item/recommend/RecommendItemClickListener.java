/*
 * Opens the detail screen for the tapped grid cell, passing the item and the member and mall
 * extras the grid activity received.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;

final class RecommendItemClickListener implements AdapterView.OnItemClickListener {
	final BrandRecommendActivity activity;

	RecommendItemClickListener(BrandRecommendActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes recommendList directly, which holds because the adapter was built on
		// that same list.
		BoutiqueRecommendInfo recommend = this.activity.recommendList
				.get(position);
		// The item is changed in place: its url gets a share page address carrying the item id and
		// showType SPTJ, and that changed object goes into the intent.
		recommend
				.setUrl("https://api.example/mserver/m/showWXPage.do?clientSign=YOUR_CLIENT_SIGN&showId="
						+ recommend.getId() + "&showType=SPTJ");
		Intent intent = new Intent();
		intent.putExtra("info", recommend);
		intent.putExtra("memberId", this.activity.memberId);
		intent.putExtra("memberToken", this.activity.memberToken);
		intent.putExtra("cardType", this.activity.cardType);
		intent.putExtra("mallId", this.activity.mallId);
		intent.putExtra("mallName", this.activity.mallName);
		intent.setClass(this.activity, BrandRecommendDetailActivity.class);
		this.activity.startActivity(intent);
	}
}
