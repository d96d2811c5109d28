/*
 * Handles phone-button clicks by showing a confirmation dialog. Its positive button runs
 * PhoneDialogPositiveListener, its negative button only dismisses it, and all texts come from
 * string resources.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import cn.zenteria.mobile.comm.util.ResourceUtils;
import cn.zenteria.mobile.sunshine.R;

final class OpenDialogClickListener implements View.OnClickListener {
	final GoToTheShoppingActivity activity;

	OpenDialogClickListener(GoToTheShoppingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Shows a confirmation dialog on top of the parent activity if there is one
		String title = ResourceUtils.getString(activity, R.string.dialog_title_confirmation);
		String message = ResourceUtils.getString(activity, R.string.dialog_message_open_phone_for_gosapp);

		DialogInterface.OnClickListener positiveListener = new PhoneDialogPositiveListener(activity);
		DialogInterface.OnClickListener negativeListener = new DismissDialogListener(activity);

		AlertDialog.Builder dialogBuilder = null;

		String positiveLabel = ResourceUtils.getString(activity, R.string.dialog_label_positive_button);
		String negativeLabel = ResourceUtils.getString(activity, R.string.dialog_label_negative_button);

		// Falls back to the activity itself when it is not hosted inside a parent.
		Activity parentActivity = activity.getParent() == null ? activity : activity.getParent();

		dialogBuilder = new AlertDialog.Builder(parentActivity);
		// setPositiveButton returns the same builder, so reassigning dialogBuilder changes
		// nothing.
		dialogBuilder = dialogBuilder.setPositiveButton(positiveLabel, positiveListener);
		dialogBuilder.setNegativeButton(negativeLabel, negativeListener);

		// Title and message are applied to the created dialog rather than the builder, and show
		// must follow create.
		AlertDialog customDialog = dialogBuilder.create();
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		customDialog.show();
	}
}
