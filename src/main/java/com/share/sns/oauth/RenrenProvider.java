/*
 * Supplies RENREN settings: the key, secret and callback come from the held OAuthParams, the API
 * URL is fixed, and the authorize URL asks for a token response with touch display and four
 * permissions.
 */
package com.share.sns.oauth;

import com.share.sns.util.UrlEncoder;

/**
 * 获取人人网API
 */
final class RenrenProvider extends AuthProvider {

	private OAuthParams authParams = null;
	
	public RenrenProvider(OAuthParams authParams) {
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
		return "https://api.renren.com/restserver.do";
	}

	@Override
	public final String getCallbackUrl() {
		return authParams.getCallbackUrl();	
	}

	@Override
	public final String getAuthorizeUrl() {
		String url = "https://graph.renren.com/oauth/authorize";
		url += "?";
		url += "client_id=" + authParams.getAppKey();
		url += "&display=" + "touch";
		url += "&response_type=" + "token";
		// The callback is a URL placed inside a query value, so it is encoded here, while
		// getCallbackUrl returns the plain form that AuthWebViewClient compares page URLs against.
		url += "&redirect_uri=" +  UrlEncoder.encode(authParams.getCallbackUrl());
		// The four scope names are joined by an encoded space, so once decoded the value is a
		// single space-separated list.
		url += "&scope=" + "publish_feed" + UrlEncoder.encode(" ") +  "publish_share" + UrlEncoder.encode(" ") + "status_update" + UrlEncoder.encode(" ") + "photo_upload";
		
		return url;	
	}
}
