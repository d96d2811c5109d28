/*
 * Controls navigation in WebActivity's WebView. After each page load, it injects the login script
 * while the reload count is below the limit and the page shares scheme, host and port with the
 * start URL. For each link, it loads the URL itself and then adds or removes the "myjs" bridge
 * using the same origin test.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PageClient extends WebViewClient {

	final WebActivity activity;

	PageClient(WebActivity webActivity) {
		super();
		activity = webActivity;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		// With the default limit of 1, only the first same-origin page load gets the script,
		// because the counter is incremented right after injection.
		if (activity.reloadCount < activity.reloadLimit && isStartOrigin(url)) {
			// Only the function name is logged, that is the text before the first '(', so the
			// credential arguments are not written to the log.
			Log.e("js", activity.loginScript.substring(0, activity.loginScript.indexOf('(')));
			activity.webView.loadUrl(activity.loginScript);
			activity.reloadCount = (1 + activity.reloadCount);
		}
	}

	private boolean isStartOrigin(String pageUrl) {
		Uri start = activity.startUri;
		if (start == null || pageUrl == null) {
			return false;
		}
		Uri page = Uri.parse(pageUrl);
		// String.valueOf turns a null scheme or host into "null", so the comparison cannot throw.
		// getPort is -1 when no port is written, so an implicit default port and the same port
		// written explicitly count as different origins.
		return String.valueOf(start.getScheme()).equalsIgnoreCase(String.valueOf(page.getScheme()))
				&& String.valueOf(start.getHost()).equalsIgnoreCase(String.valueOf(page.getHost()))
				&& start.getPort() == page.getPort();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// * 此方法处理js触发的url回调事件
		webView.loadUrl(url);
		// 添加对象,设别JAVASCRIPT接口为myjs; 只给与起始页同源的页面
		if (isStartOrigin(url)) {
			webView.addJavascriptInterface(activity.jsInterface, "myjs");
		} else {
			webView.removeJavascriptInterface("myjs");
		}
		// Returning true tells WebView that the app handled the URL, since the URL was already
		// loaded above.
		return true;
	}
}
