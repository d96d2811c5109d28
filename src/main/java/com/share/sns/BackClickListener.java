/*
 * Closes the login activity with RESULT_CANCELED when clicked, the same result the back key sets
 * in SNSLoginActivity.
 */
package com.share.sns;

import android.view.View;

/**
 * 返回键监听器
 */
final class BackClickListener implements View.OnClickListener {

	final SNSLoginActivity activity;
	
	BackClickListener(SNSLoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.setResult(SNSLoginActivity.RESULT_CANCELED);
		activity.finish();
	}
}
