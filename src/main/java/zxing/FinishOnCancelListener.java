/*
 * Finishes the scanning activity when the camera error dialog is cancelled instead of confirmed.
 */
package zxing;

import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
	final CaptureActivity activity;
	FinishOnCancelListener(CaptureActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onCancel(DialogInterface dialog) {
		this.activity.finish();
	}
}
