/*
 * Member handbook screen that shows an HTML page bundled in the app's assets inside a WebView.
 * initData loads the page and installs HandbookWebViewClient, which keeps followed links in the
 * same view and updates currentUrl. The back button calls the inherited goBack through
 * HandbookBackClickListener.
 */
package cn.zenteria.mobile.sunshine.ui.item.member;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

/**
 * 会员手册
 * 
 */
public class MemberHandbookActivity extends BaseActivityItem {

	/**
	 * 返回按钮
	 */
	private Button backButton = null;

	/**
	 * 显示信息的WebView对象
	 */
	private WebView webView = null;

	/**
	 * 当前访问的URL
	 */
	String currentUrl = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void initLayout() {
		setContentView(R.layout.memberitem_handbook);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		backButton = (Button) findViewById(android.R.id.button1);
		webView = (WebView) findViewById(R.id.memberitem_handbook_webview); // WebView
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		backButton.setOnClickListener(new HandbookBackClickListener(this));
	}

	@Override
	protected final void initData() {
		super.initData();
		setTitleText("会员手册");
		// currentUrl starts at the asset page, and the web client overwrites it on each followed
		// link.
		currentUrl = "file:///android_asset/hysc.html";
		backButton.setVisibility(View.VISIBLE);
		backButton
				.setBackgroundResource(R.drawable.head_left_back_button_selector);

		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false); // 不启用内置缩放
		settings.setSupportZoom(true); // 启用支持缩放
		// The client is set before loadUrl, so link handling applies from the first page.
		webView.setWebViewClient(new HandbookWebViewClient(this));
		webView.loadUrl(currentUrl); // 加载本地手册页面
	}

	@Override
	public void onClick(View v) {
	}
}
