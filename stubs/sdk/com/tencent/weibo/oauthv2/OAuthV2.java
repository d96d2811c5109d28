// Stand-in for the Tencent Weibo SDK (the SDK jar can't be had). OAuthV2: the
// authorization state. getStatus() is 0 only once authorised; nothing in the stand-in authorises, a test may
// call setStatus(0).
package com.tencent.weibo.oauthv2;

import java.io.Serializable;

public class OAuthV2 implements Serializable {
	private int status = 1;
	private String redirectUri;
	private String appId;
	private String clientId;
	private String accessToken;
	private String openid;
	private String expiresIn;
	private String scope = "all";
	private String clientIp = "127.0.0.1";

	public OAuthV2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** 0 = authorised */
	public int getStatus() {
		return status;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenid() {
		return openid;
	}

	public String getScope() {
		return scope;
	}

	public String getClientIP() {
		return clientIp;
	}

	/** the app key */
	public String getClientId() {
		return clientId;
	}

	/** seconds */
	public String getExpiresIn() {
		return expiresIn;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/** the app key */
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/** seconds */
	public void setExpiresIn(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
