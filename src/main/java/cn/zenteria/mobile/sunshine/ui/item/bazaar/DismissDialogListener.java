/*
 * Dialog button handler that only dismisses the dialog it belongs to, whichever button triggered
 * it.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final GoToTheShoppingActivity activity;

	DismissDialogListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
