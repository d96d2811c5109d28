package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the phone dialog: opens the dialer with the mall's contact number.
 */
final class PhoneDialogPositiveListener implements DialogInterface.OnClickListener {
	final GoToTheShoppingActivity activity;

	PhoneDialogPositiveListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// ACTION_DIAL only fills in the dialer, so no call permission is needed. The user still
		// has to press call.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.contactNumber)));
	}
}
