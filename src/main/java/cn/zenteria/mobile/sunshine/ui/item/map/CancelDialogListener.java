/*
 * Negative-button handler for the GPS-disabled dialog; it does nothing, so pressing it just closes
 * the dialog.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final ShopMapLoctionActivity activity;

	CancelDialogListener(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
