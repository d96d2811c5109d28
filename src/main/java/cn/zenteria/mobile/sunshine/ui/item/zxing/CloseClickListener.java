/*
 * Closes the code-entry screen when its cancel control is tapped, by finishing the
 * ZxingInputActivity it was built with.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final ZxingInputActivity activity;

	CloseClickListener(ZxingInputActivity zxingInputActivity) {
		activity = zxingInputActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
