/*
 * Click listener that opens the owning screen's share dialog; initShare attaches it to the share
 * button.
 */
package cn.zenteria.mobile.share;

import android.view.View;

final class ShareButtonListener implements View.OnClickListener {
	final AbstractShareActivity activity;

	ShareButtonListener(AbstractShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showShareDialog();
	}
}
