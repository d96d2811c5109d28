/*
 * Opens SNSLoginActivity for a provider with fixed OAuth parameters and reads the WebView out of
 * its layout. The first test checks the authorise page loaded for SINA; the others fire
 * onPageStarted with the callback address as a provider would redirect, then read the activity's
 * result. A token in the URL fragment must end with RESULT_OK and an intent holding the provider
 * type, an AccessToken and a user; an error query, or a token in the query rather than the
 * fragment, must end with result code 2001. MallServer is started before each test.
 */
package com.share.sns;

import static cn.zenteria.mobile.sunshine.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.share.sns.oauth.AccessToken;
import com.share.sns.oauth.OAuthParams;
import com.share.sns.oauth.SinaUser;
import com.share.sns.oauth.UserInfo;

import cn.zenteria.stub.MallServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Web-view sign-in to an SNS provider: the authorise page, then the redirect the provider answers with. */
@RunWith(RobolectricTestRunner.class)
public class SNSLoginTest {

	/**
	 * Redirect address the activity watches for; the provider's answer arrives as a page start at
	 * this URL.
	 */
	private static final String CALLBACK = "http://www.oauth-redirect.example/views/index.html";

	@Before
	public void startServer() {
		MallServer.start();
	}

	private static SNSLoginActivity open(SnsType type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SNSLoginActivity.class)
				.putExtra("oauth", new OAuthParams(type, "app-key", "app-secret", CALLBACK));
		ActivityController<SNSLoginActivity> controller = Robolectric.buildActivity(SNSLoginActivity.class, intent);
		// setup() creates and resumes the screen, so the authorise page has already been
		// requested.
		return controller.setup().get();
	}

	private static WebView webView(Activity activity) {
		// Only the direct children of the first child of the content root are searched; finding no
		// WebView fails the test.
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) root.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WebView) {
				return (WebView) layout.getChildAt(i);
			}
		}
		throw new AssertionError("no web view");
	}

	/** Follows the provider's token redirect and returns the screen's OK result. */
	private static Intent redirect(SnsType type, String fragment) throws InterruptedException {
		SNSLoginActivity login = open(type);
		WebView web = webView(login);
		// Replays the provider's redirect with the token parameters after "#".
		shadowOf(web).getWebViewClient().onPageStarted(web, CALLBACK + "#" + fragment, null);
		// The screen may finish only after more work, so this polls for it.
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(type, shadowOf(login).getResultIntent().getSerializableExtra("sns_type"));
		return shadowOf(login).getResultIntent();
	}

	@Test
	public void aTokenRedirectReturnsTheTokenAndTheUser() throws Exception {
		// The authorise page address carries the app key as client_id.
		assertTrue(shadowOf(webView(open(SnsType.SINA))).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?client_id=app-key"));
		// The SINA fragment names the user with uid, which ends up both in the token and as the
		// user's id.
		Intent result = redirect(SnsType.SINA, "access_token=T1&expires_in=3600&uid=U1");
		AccessToken token = (AccessToken) result.getSerializableExtra("token");
		assertEquals("T1", token.getAccessToken());
		assertEquals("U1", token.getUid());
		assertEquals("U1", ((SinaUser) result.getSerializableExtra("user")).getId());
	}

	@Test
	public void tencentAndRenrenReturnTheUserOfTheRedirect() throws Exception {
		// TENCENT names its user with openid.
		Intent tencent = redirect(SnsType.TENCENT, "access_token=T2&expires_in=3600&openid=O2&openkey=K2");
		assertEquals("O2", ((UserInfo) tencent.getSerializableExtra("user")).getId());
		// Renren names its user at the end of the token; the token then carries that id
		Intent renren = redirect(SnsType.RENREN, "access_token=239%7C6.a1b2.2592000.1700000000-4711&expires_in=2592000");
		// The encoded "%7C" is decoded to "|", and the id is the part after the last "-".
		assertEquals("4711", ((UserInfo) renren.getSerializableExtra("user")).getId());
		AccessToken token = (AccessToken) renren.getSerializableExtra("token");
		assertEquals("4711", token.getUid());
		assertEquals("239|6.a1b2.2592000.1700000000-4711", token.getAccessToken());
	}

	@Test
	public void anErrorRedirectReturnsTheFailure() {
		SNSLoginActivity login = open(SnsType.SINA);
		WebView web = webView(login);
		shadowOf(web).getWebViewClient().onPageStarted(web, CALLBACK + "?error=access_denied", null);
		// An error redirect finishes the screen at once, so no polling is needed.
		assertTrue(login.isFinishing());
		assertEquals(2001, shadowOf(login).getResultCode());
	}

	@Test
	public void aTokenOutsideTheFragmentReturnsTheFailure() throws Exception {
		SNSLoginActivity login = open(SnsType.SINA);
		WebView web = webView(login);
		// The token parameters sit in the query here, and this must be treated as a failure.
		shadowOf(web).getWebViewClient().onPageStarted(web, CALLBACK + "?access_token=T1&expires_in=3600", null);
		waitFor(login::isFinishing);
		assertEquals(2001, shadowOf(login).getResultCode());
	}
}
