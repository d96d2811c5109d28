/*
 * Opens PromotionDetailActivity for a tapped promotion. It passes the member and mall details, the
 * tapped position and the whole loaded list, and the detail screen picks its entry from that list.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;

import java.io.Serializable;

/**
 * 商场活动列表项点击监听
 */
final class PromotionItemClickListener implements AdapterView.OnItemClickListener {
	final PromotionActivity activity;

	PromotionItemClickListener(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		MallActivityInfo dto = (MallActivityInfo) adapter.getAdapter().getItem(
				position);
		Intent intent = new Intent(activity, PromotionDetailActivity.class);
		intent.putExtra("memberId", this.activity.memberId);
		intent.putExtra("memberToken", this.activity.memberToken);
		intent.putExtra("cardType", this.activity.cardType);
		intent.putExtra("mallId", this.activity.mallId);
		intent.putExtra("mallName", this.activity.mallName);
		intent.putExtra("id", dto.getId());
		intent.putExtra("name", dto.getName());
		// The detail screen finds its entry with list.get(position), so position must index the
		// same list passed below.
		intent.putExtra("position", position);
		// The cast relies on the list's runtime type being Serializable; PromotionActivity creates
		// it as an ArrayList.
		intent.putExtra("list", (Serializable) this.activity.activities);
		this.activity.startActivity(intent);
	}
}
