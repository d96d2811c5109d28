/*
 * Drives WebActivity under Robolectric against the local MallServer and calls its "myjs"
 * JavaScript interface straight from the shadow WebView, as page script would. A bridge login
 * stores the member in t_member, and the next page built gets a login script carrying those
 * credentials; a bridge logout clears both that row and the saved loginName. Page-finished and
 * navigation callbacks are replayed on the WebViewClient to check which pages receive the login
 * and the bridge. The pay test reads the PayReq back out of WxPayHelper, recomputes its signature,
 * then sends a cancel response through WXPayEntryActivity and checks the page is told on resume.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.wxapi.WXPayEntryActivity;
import cn.zenteria.stub.MallServer;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The in-app web page and its JS bridge "myjs": login and logout of the saved member, WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * Start page; the second test treats other paths on this host as in-site and other hosts as
	 * foreign.
	 */
	private static final String URL = "http://www.shop.example/shop/index.html";
	/**
	 * One application context serves the intents, the member database and the "userLoginInfo"
	 * preferences.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() {
		// Started, then reset before every test, so each test begins from the server's reset
		// state.
		MallServer.start();
		MallServer.reset();
	}

	private ActivityController<WebActivity> page() {
		// setup() runs the activity through create, start and resume, so the page load and bridge
		// registration have happened before the test looks.
		return Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", URL).putExtra("flag", 1)).setup();
	}

	private static HtmlClassBussiness bridge(WebActivity web) {
		// Robolectric returns null when nothing is registered under "myjs", which the second test
		// relies on after an off-site navigation.
		return (HtmlClassBussiness) shadowOf((WebView) web.findViewById(R.id.web_main_content)).getJavascriptInterface("myjs");
	}

	private int savedMembers() {
		// The count is read before the cursor is closed; a null selection asks for every row.
		Cursor cursor = DatabaseManager.getInstance(app).queryRecords("t_member", null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void theJsLoginSavesTheMemberAndTheJsLogoutRemovesIt() throws Exception {
		WebActivity web = page().get();
		assertEquals(URL, shadowOf(web.webView).getLastLoadedUrl());
		// With no saved member the page is given the logout script.
		assertEquals("javascript:loginExit()", web.loginScript);

		bridge(web).runOnAndroidJavaScript("8800000001", "123456");
		// The bridge call is not awaited, so the test polls until the member row appears.
		waitFor(() -> savedMembers() == 1);
		// A second, freshly built page reads the saved member, so its script logs in with the same
		// name and password.
		assertEquals("javascript:Login(\"8800000001\", \"123456\")", page().get().loginScript);

		bridge(web).notifyAndroidLogout();
		SharedPreferences login = app.getSharedPreferences("userLoginInfo", 0);
		// Logout must empty the table and also the saved loginName; mode 0 opens the same private
		// preferences the app writes.
		waitFor(() -> savedMembers() == 0 && login.getString("loginName", "").isEmpty());
	}

	@Test
	public void theSavedLoginReachesTheStartPageOnlyAndStaysOutOfTheLog() throws Exception {
		// commit() writes synchronously, so the activity built next already sees the saved login.
		app.getSharedPreferences("userLoginInfo", 0).edit().putString("loginName", "8800000001").putString("passWord", "123456").commit();
		WebActivity web = page().get();
		HtmlClassBussiness bridge = bridge(web);
		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		// Robolectric's WebView loads nothing, so the page-finished callback is fired by hand to
		// make the page run its login.
		client.onPageFinished(web.webView, URL);
		assertEquals("javascript:Login(\"8800000001\", \"123456\")", shadowOf(web.webView).getLastLoadedUrl());
		// No log line may carry the password that was just sent to the page.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("123456"));
		}

		client.shouldOverrideUrlLoading(web.webView, "http://other.example/page.html");
		// Leaving for another host removes the bridge.
		assertNull(bridge(web));
		client.shouldOverrideUrlLoading(web.webView, "http://www.shop.example/shop/member.html");
		// Coming back to a page on the shop host registers the very same bridge object again.
		assertSame(bridge, bridge(web));
	}

	@Test
	public void aWeChatPayRequestIsSignedAndItsCancelReachesThePage() throws Exception {
		ActivityController<WebActivity> controller = page();
		bridge(controller.get()).notifyAndroidWxPay("wx2026");
		// WeChat is not installed here, so the request the SDK was handed is read from the helper
		Field payRequest = WxPayHelper.class.getDeclaredField("payRequest");
		payRequest.setAccessible(true);
		// The helper is a singleton, so the instance read here is the one the bridge call filled.
		PayReq request = (PayReq) payRequest.get(WxPayHelper.getInstance(app));
		assertEquals("wx2026", request.prepayId);
		// The signed string lists the parameters in alphabetical key order and appends the API key
		// last, then hashes it with MD5.
		byte[] sign = MessageDigest.getInstance("MD5").digest(("appid=YOUR_WX_APP_ID&noncestr=" + request.nonceStr
				+ "&package=Sign=WXPay&partnerid=YOUR_WX_PARTNER_ID&prepayid=wx2026&timestamp=" + request.timeStamp + "&key=YOUR_WXPAY_API_KEY").getBytes());
		// BigInteger(1, …) keeps the 16-byte digest positive, and %032X pads to 32 upper-case hex
		// digits, so a digest with a leading zero byte still matches.
		assertEquals(String.format("%032X", new BigInteger(1, sign)), request.sign);

		// The pay result screen is built on its own; only its response handling is exercised.
		WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class)).setup().get();
		PayResp cancel = new PayResp();
		// ERR_USER_CANCEL is -2 in the SDK, the value the page is later expected to receive.
		cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		entry.onResp(cancel);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
		// The result reaches the page only when the web activity resumes, so pause and resume are
		// driven explicitly.
		controller.pause().resume();
		assertEquals("javascript:WxPayResult(-2)", shadowOf(controller.get().webView).getLastLoadedUrl());
		// wxPayResult is static, so it is reset here, else later tests would start with a pending
		// cancel.
		WebActivity.wxPayResult = 0;
	}
}
