/*
 * Forwards a tap on the title bar's reload button to the activity's reload method.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.view.View;

/**
 * 重试
 */
final class ReloadClickListener implements View.OnClickListener {
	final PromotionActivity activity;

	ReloadClickListener(PromotionActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload();
	}
}
