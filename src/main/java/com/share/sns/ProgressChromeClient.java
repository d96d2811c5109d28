/*
 * Shows the activity's shared progressBar while the WebView reports progress below 100 and hides
 * it at 100, so the spinner follows each page load in the login flow.
 */
package com.share.sns;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress Web Chrome Client
 */
final class ProgressChromeClient extends WebChromeClient {
	
	final SNSLoginActivity activity;
	ProgressChromeClient(SNSLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
		else {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
