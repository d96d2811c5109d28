/*
 * Hosts a WebView that loads the URL passed in the "url" extra, with an optional title and a
 * "flag" extra that caps how many times the login script is injected. Of the overridden init
 * hooks, initViews finds the views and builds the JavaScript bridge, and initListeners relies on
 * those. initListeners reads the extras, enables JavaScript and storage, installs PageClient and
 * the "myjs" bridge, builds the login script from the saved credentials, and only then loads the
 * page. PageClient reads startUri, loginScript, reloadCount and reloadLimit from this class, so
 * they must be set before the first page finishes loading.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.json.JSONObject;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;

@SuppressLint({ "SetJavaScriptEnabled", "HandlerLeak" })
public class WebActivity extends BaseActivityItem {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.web_main);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.web_main_content);
		backButton = (ImageView) findViewById(R.id.central_back_id);
		titleBar = (LinearLayout) findViewById(R.id.web_title);
		// This one instance is the "myjs" bridge, registered here in initListeners and again by
		// PageClient on same-origin link navigation.
		jsInterface = new HtmlClassBussiness(this);
	}

	@Override
	protected final void initData() {
		backButton.setOnClickListener(new BackClickListener(this));
	}

	@Override
	protected final void initListeners() {
		url = getIntent().getStringExtra("url");
		// Parsed once so that PageClient can compare origins. A missing extra leaves it null,
		// which makes every origin check false, so PageClient never injects the script or re-adds
		// the bridge.
		startUri = url == null ? null : Uri.parse(url);
		title = getIntent().getStringExtra("title");
		// Defaults to 1 when the "flag" extra is absent. A value of 0 turns off login-script
		// injection entirely.
		reloadLimit = getIntent().getIntExtra("flag", 1);

		// An empty or absent title hides the whole title bar.
		if (title != null && !title.equals("")) {
			setTitleText(title);
		} else {
			titleBar.setVisibility(View.GONE);
		}

		WebSettings settings = webView.getSettings();
		// 可以使用js
		settings.setJavaScriptEnabled(true);
		// 设置支持window.open
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 设置支持文件访问
		settings.setAllowFileAccess(true);
		//设置支持缩放
		settings.setSupportZoom(true);
		//设置启用内置的缩放控制
		settings.setBuiltInZoomControls(true);
		// 启用DOM存储模式
		settings.setDomStorageEnabled(true);
		// 启用数据库模式
		settings.setDatabaseEnabled(true);
		// 启用localStorage和essionStorage模式
		settings.setDomStorageEnabled(true);
		// 设置本地文本编码名称
		settings.setDefaultTextEncodingName("utf-8");
		
		webView.setWebChromeClient(new WebChromeClient());// 不设置里面不调用js
		webView.setWebViewClient(new PageClient(this));// 通过该client控制parameters传入web页面
		
		// This registration covers the first page whatever its origin; PageClient only adjusts the
		// bridge on later link navigation.
		webView.addJavascriptInterface(jsInterface, "myjs");// 将这个类作为js的参数引用
		// * 允许Native和JavaScript之间进行相互调用

		prefs = getSharedPreferences("userLoginInfo", 0);
		String loginName = prefs.getString("loginName", "");
		String password = prefs.getString("passWord", "");

		// If either value is empty, the user counts as logged out and the page gets loginExit().
		// Otherwise the values are quoted, so for example a name a"b becomes Login("a\"b", ...).
		if (loginName.equals("") || password.equals("")) {
			loginScript = "javascript:loginExit()";
		} else {
			// 以JS字符串字面量传入，避免引号破坏脚本
			loginScript = "javascript:Login(" + JSONObject.quote(loginName) + ", " + JSONObject.quote(password) + ")";
		}
		// The page is loaded last, once the client, the bridge and loginScript are in place, so
		// PageClient's onPageFinished always finds a script.
		webView.loadUrl(url);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Zero means there is no result. On each resume where the value is nonzero, it is passed
		// to the page's WxPayResult function.
		if(wxPayResult != 0){
			webView.loadUrl("javascript:WxPayResult("+wxPayResult+")");
		}
	}

	WebView webView;
	String loginScript;
	Uri startUri;
	HtmlClassBussiness jsInterface;
	// Counts how many login-script injections PageClient has done, compared against reloadLimit.
	int reloadCount = 0;
	int reloadLimit;
	private String url;
	private String title;
	private SharedPreferences prefs;
	private ImageView backButton;
	private LinearLayout titleBar;

	private Handler toastHandler = new ToastHandler(this);
	
	// Static, so it is shared across instances; onResume reads it to report a pay outcome to the
	// page.
	public static int wxPayResult = 0;
}
