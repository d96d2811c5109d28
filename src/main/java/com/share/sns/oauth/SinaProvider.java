/*
 * Supplies SINA settings: the key, secret and callback URL are read from OAuthParams, the API URL
 * points at the user-show endpoint, and the authorize URL asks for a token response with mobile
 * display.
 */
package com.share.sns.oauth;

import com.share.sns.util.UrlEncoder;

/**
 * 获取新浪微博api
 */
final class SinaProvider extends AuthProvider {
	private OAuthParams authParams = null;
	public SinaProvider(OAuthParams authParams) {
		this.authParams = authParams;
	}
	
	@Override
	public final String getAppKey() {
		return authParams.getAppKey();
	}

	
	@Override
	public final String getAppSecret() {
		return authParams.getAppSecret();
	}
	
	@Override
	public final String getApiUrl() {
		return "https://api.weibo.com/2/users/show.json";
	}

	@Override
	public final String getCallbackUrl() {
		return authParams.getCallbackUrl();
	}

	@Override
	public final String getAuthorizeUrl() {
		
		String url = "https://api.weibo.com/oauth2/authorize";
		url += "?";
		url += "client_id=" + authParams.getAppKey();
		url += "&display=" + "mobile";
		url += "&response_type=" + "token";
		// Only the callback is encoded here; client_id is appended exactly as OAuthParams gives
		// it.
		url += "&redirect_uri=" +  UrlEncoder.encode(authParams.getCallbackUrl());
		return url;	
	}
}
