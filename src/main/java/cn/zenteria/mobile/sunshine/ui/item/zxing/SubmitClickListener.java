/*
 * Checks the typed code and starts the matching query: BarcodeQueryTask in shopping mode and
 * PrizeQueryTask otherwise. An empty field shows a prompt toast and starts nothing.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
	final ZxingInputActivity activity;

	SubmitClickListener(ZxingInputActivity zxingInputActivity) {
		activity = zxingInputActivity;
	}

	@Override
	public final void onClick(View view) {
		String str = activity.codeInput.getText().toString();
		if (TextUtils.isEmpty(str)) {
			Toast toast = Toast.makeText(activity, "请输入条码", Toast.LENGTH_SHORT);
			toast.show();
		} else {
			// isShopping comes from the launching intent and defaults to true.
			if (activity.isShopping) {
				new BarcodeQueryTask(activity, (byte) 0).execute(new String[] { str });
			} else {
				new PrizeQueryTask(activity, (byte) 0).execute(new String[] { str });
			}
		}
	}
}
