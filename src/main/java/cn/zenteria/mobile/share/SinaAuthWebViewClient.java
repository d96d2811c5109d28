/*
 * Watches the Sina login web view for the OAuth redirect, swaps the code in it for an access token
 * over HTTP, and stores that token in the activity's preferences. Navigation links are loaded into
 * the activity's web view, and page start and finish are logged.
 */
package cn.zenteria.mobile.share;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zenteria.mobile.comm.remote.http.HttpPostClient;

final class SinaAuthWebViewClient extends WebViewClient {

	SinaAuthWebViewClient(SinaOAuthActivity context) {
		super();
		activity = context;
	}

	final SinaOAuthActivity activity;

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("onPageFinished", url + "网页加载完毕");
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.e("onPageStarted", url + "开始加载界面。。。。。");
		// Only the redirect page is intercepted; the load is stopped there, and the code in its
		// query is exchanged for the token.
		if (url.startsWith("http://www.oauth-redirect.example/views/index.html")) {
			view.cancelLongPress();
			view.stopLoading();
			String code = Uri.parse(url).getQueryParameter("code");
			Log.e("code", AppConfig.accessTokenUrl + code);
			if (code != null) {
				// code不为空再发送请求
				final String reqUrlTest = AppConfig.accessTokenUrl + code;
				// The request runs off the UI thread; its answer is handled back on the UI thread.
				new AsyncTask<Void, Void, String>() {
					@Override
					protected String doInBackground(Void... params) {
						return HttpPostClient.request(reqUrlTest, "");
					}

					@Override
					protected void onPostExecute(String result) {
						// With a failed request, result is empty and nothing is saved or finished.
						if (result.startsWith("{\"access_token\":")) {
							// 截取access_token的值
							String token = result.substring(
									result.indexOf(":") + 2,
									result.indexOf(",") - 1);
							activity.finish();
							Toast.makeText(activity, "登录成功",
									Toast.LENGTH_LONG).show();
							SharedPreferences.Editor editor = activity.preferences
									.edit();
							// The key is the SINA platform name followed by access_token.
							editor.putString(PlatformType.SINA
									+ "access_token", token);
							editor.commit();
						}
					}
				}.execute();
				Log.e("Https地址", AppConfig.accessTokenUrl + code);
			}
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Log.i("shouldOverrideUrlLoading", url);
		activity.webView.loadUrl(url);
		return super.shouldOverrideUrlLoading(view, url);
	}
}
