/*
 * Web authorization screen. It loads the authorization page with the app key and redirect address
 * in a WebView whose SinaAuthWebViewClient handles the callback.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;

/**
 * 新浪微博网页授权：打开授权页，SinaAuthWebViewClient 在回调页以 code 换取令牌并保存
 */
public class SinaOAuthActivity extends Activity {

	SharedPreferences preferences;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_oauth_webview);
		// Opens the same preference file that AbstractShare reads tokens from.
		preferences = getSharedPreferences(AppConstants.appName, MODE_PRIVATE);
		webView = (WebView) findViewById(R.id.oauth_webview);
		// The client is set before loadUrl, so it sees every page load, including the redirect to
		// the callback page.
		webView.setWebViewClient(new SinaAuthWebViewClient(this));
		webView.loadUrl("https://api.weibo.com/oauth2/authorize?client_id=" + AppConfig.APP_KEY
				+ "&response_type=code&display=mobile&redirect_uri=" + AppConfig.sinaRedirectUri);
	}
}
