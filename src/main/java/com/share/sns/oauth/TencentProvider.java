/*
 * Supplies TENCENT settings: the key, secret and callback URL are read from OAuthParams, the API
 * URL points at the user-info endpoint, and the authorize URL asks for a token response with
 * mobile display.
 */
package com.share.sns.oauth;

import com.share.sns.util.UrlEncoder;

/**
 * 获取腾讯微博API
 */
final class TencentProvider extends AuthProvider {

	private OAuthParams authParams = null;
	
	public TencentProvider(OAuthParams authParams) {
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
		return "https://open.t.qq.com/api/user/info";
	}

	@Override
	public final String getCallbackUrl() {
		return authParams.getCallbackUrl();	
	}

	@Override
	public final String getAuthorizeUrl() {
		String url = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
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
