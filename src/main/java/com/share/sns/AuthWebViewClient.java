/*
 * Watches page loads in the login WebView for the redirect that carries the token in the URL
 * fragment. It builds an AccessToken from that fragment and writes it straight into the activity's
 * package-private token field. It then starts a UserInfoTask with the activity's snsType, token
 * and oauthParams, and the activity receives the task's callback. A URL containing "error", or one
 * that reaches the callback URL with no token, ends the activity with result code 2001.
 */
package com.share.sns;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.share.sns.oauth.AccessToken;
import com.share.sns.oauth.AccessTokenBuilder;
import com.share.sns.oauth.AuthProvider;
import com.share.sns.task.UserInfoTask;

/**
 * 登陆WebView
 */
final class AuthWebViewClient extends WebViewClient {

	final SNSLoginActivity activity;
	
	AuthWebViewClient(SNSLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view,final String url) 
	{
		super.onPageFinished(view, url);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap facIcon) 
	{
		super.onPageStarted(view, url, facIcon);

		//判断是否成功获取accessToken
		if (url.contains("access_token")) 
		{	
			// Splits at the first "#" only, so the fragment stays whole; for example
			// "cb#access_token=a&expires_in=60" gives the fragment "access_token=a&expires_in=60".
			String[] parts = url.split("#", 2);
			String fragment = parts.length > 1 ? parts[1] : null;
			AccessToken token;
			//访问地址转化为AccessToken
			if (fragment != null && fragment.trim().contains("access_token")) {
				// Each "key=value" pair is matched case-insensitively and unknown keys are
				// skipped, so expiresIn stays 0 and the strings stay empty when their keys are
				// absent.
				String[] params = fragment.split("&");
				String openKey = "";
				String openId = "";
				int expiresIn = 0;
				String uid = "";
				String accessToken = "";
				for (String param : params) {
					String[] v = param.split("=");
					if (v[0].equalsIgnoreCase("access_token")) {//微博访问令牌
						accessToken = v[1];
					}
					else if (v[0].equalsIgnoreCase("expires_in")) {//访问令牌有效时间
						expiresIn = Integer.parseInt(v[1]);
					}
					else if (v[0].equalsIgnoreCase("uid")) {//用户id
						uid = v[1];
					}
					else if (v[0].equalsIgnoreCase("openid")) {//openid
						openId = v[1];
					}
					else if (v[0].equalsIgnoreCase("openkey")) {//openKey
						openKey = v[1];
					}
				}
				//没有uid时使用openid
				String userId = uid == null || uid.trim().length() == 0 ? openId : uid;
				// Turns each percent-encoded "%7C" in the token back into "|" before it is stored.
				token = new AccessTokenBuilder(accessToken.replace("%7C", "|"), expiresIn)
					.setOpenKey(openKey)
					.setUid(userId)
					.build();
			}
			else {
				token = null;
			}
			// token is null when only the part before "#" mentions access_token, and the task is
			// started in both cases.
			activity.token = token;
			
			UserInfoTask userInfoTask = new UserInfoTask(activity.snsType,activity.token,activity.oauthParams);
			userInfoTask.setCallback(activity);
			userInfoTask.start();
		}
		
		//判断是否获取accessToken失败
		if (url.contains("error")) {
			// Any URL with "error" anywhere in it ends the login with result code 2001.
			activity.setResult(2001);
			activity.finish();	
		}
		
		//判断用户是否取消授权
		AuthProvider provider = AuthProvider.create(activity.snsType, activity.oauthParams);
		String callbackUrl = provider.getCallbackUrl();
		if (url.startsWith( callbackUrl) && !url.contains("access_token")) {
			activity.setResult(2001);
			activity.finish();
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) 
	{
		// Returning false lets the WebView follow each link itself, so redirects still pass
		// through onPageStarted.
		return false;
	}
}
