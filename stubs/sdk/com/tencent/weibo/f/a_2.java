// Stand-in for the Tencent Weibo SDK (obfuscated names com.tencent.weibo.*; the SDK jar can't be had). OAuthV2: the
// authorization state. status c() is 0 only once authorised; nothing in the stand-in authorises, a test may
// call setStatus(0).
package com.tencent.weibo.f;

import java.io.Serializable;

public class a_2 implements Serializable {
	private int status = 1;
	private String redirectUri;
	private String appId;
	private String consumerKey;
	private String accessToken;
	private String openid;
	private String expiresIn;
	private String scope = "all";
	private String clientIp = "127.0.0.1";

	public a_2(String redirectUri) {
		this.redirectUri = redirectUri;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/** status, 0 = authorised */
	public int c() {
		return status;
	}

	/** access token */
	public String i() {
		return accessToken;
	}

	/** openid */
	public String a() {
		return openid;
	}

	/** scope */
	public String b() {
		return scope;
	}

	/** client ip */
	public String g() {
		return clientIp;
	}

	/** consumer key (app key) */
	public String h() {
		return consumerKey;
	}

	/** expires in, seconds */
	public String j() {
		return expiresIn;
	}

	/** redirect uri */
	public String f() {
		return redirectUri;
	}

	/** app id */
	public void e(String appId) {
		this.appId = appId;
	}

	/** consumer key (app key) */
	public void f(String consumerKey) {
		this.consumerKey = consumerKey;
	}

	/** access token */
	public void h(String accessToken) {
		this.accessToken = accessToken;
	}

	/** openid */
	public void b(String openid) {
		this.openid = openid;
	}

	/** expires in, seconds */
	public void i(String expiresIn) {
		this.expiresIn = expiresIn;
	}
}
