// Stand-in for the Tencent Weibo SDK (the SDK jar can't be had). OAuthV2AuthorizeWebView: the authorisation page. There is no
// Tencent sign-in: the screen answers at once with result code 2 and the "oauth" extra it was given, still
// unauthorised.
package com.tencent.weibo.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class OAuthV2AuthorizeWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("oauth", getIntent().getSerializableExtra("oauth"));
		setResult(2, data);
		finish();
	}
}
