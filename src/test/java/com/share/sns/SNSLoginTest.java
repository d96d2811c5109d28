package com.share.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.share.sns.a.AccessToken;
import com.share.sns.a.OAuthParams;
import com.share.sns.a.SinaUser;

import cn.zenteria.stub.MallServer;

import java.time.Duration;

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

	private static final String CALLBACK = "http://www.oauth-redirect.example/views/index.html";

	@Before
	public void startServer() {
		MallServer.start();
	}

	private static SNSLoginActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SNSLoginActivity.class)
				.putExtra("oauth", new OAuthParams(SnsType.SINA, "app-key", "app-secret", CALLBACK));
		ActivityController<SNSLoginActivity> controller = Robolectric.buildActivity(SNSLoginActivity.class, intent);
		return controller.setup().get();
	}

	private static WebView webView(Activity activity) {
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) root.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof WebView) {
				return (WebView) layout.getChildAt(i);
			}
		}
		throw new AssertionError("no web view");
	}

	@Test
	public void aTokenRedirectReturnsTheTokenAndTheUser() throws Exception {
		SNSLoginActivity login = open();
		WebView web = webView(login);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.weibo.com/oauth2/authorize?client_id=app-key"));
		shadowOf(web).getWebViewClient().onPageStarted(web, CALLBACK + "#access_token=T1&expires_in=3600&uid=U1", null);
		for (int i = 0; i < 100 && !login.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Intent result = shadowOf(login).getResultIntent();
		AccessToken token = (AccessToken) result.getSerializableExtra("token");
		assertEquals("T1", token.getAccessToken());
		assertEquals("U1", token.getUid());
		assertTrue(result.getSerializableExtra("user") instanceof SinaUser);
		assertEquals(SnsType.SINA, result.getSerializableExtra("sns_type"));
	}

	@Test
	public void anErrorRedirectReturnsTheFailure() {
		SNSLoginActivity login = open();
		WebView web = webView(login);
		shadowOf(web).getWebViewClient().onPageStarted(web, CALLBACK + "?error=access_denied", null);
		assertTrue(login.isFinishing());
		assertEquals(2001, shadowOf(login).getResultCode());
	}
}
