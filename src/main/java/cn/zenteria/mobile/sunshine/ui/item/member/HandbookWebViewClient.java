/*
 * WebViewClient for the handbook screen that keeps followed links inside the same WebView and
 * records each followed URL in the activity's currentUrl.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HandbookWebViewClient extends WebViewClient {

	MemberHandbookActivity activity;
	
	HandbookWebViewClient(MemberHandbookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// 加载完成
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 处理跳转的链接
		view.loadUrl(url);
		activity.currentUrl = url;
		// Returning true tells the WebView that the link was handled here, because loadUrl above
		// has already started loading it.
		return true;
	}
}
