/*
 * Back-button click listener that finishes the scan-result activity that created it.
 */
package cn.zenteria.mobile.sunshine.ui.item.qrcode;

import android.view.View;

final class TwoDimensionCloseListener implements View.OnClickListener {
	final TwoDimensionCodeActivity activity;

	TwoDimensionCloseListener(TwoDimensionCodeActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
