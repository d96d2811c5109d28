// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). Oauth2AccessToken: token b(), expiry time
// d() in ms, a() = the session is valid (a token that has not expired).
package com.weibo.sdk.android;

public class a_2 {
	private String token = "";
	private long expiresTime;

	public a_2() {
	}

	public a_2(String token, String expiresIn) {
		this.token = token;
		if (expiresIn != null && !expiresIn.equals("") && !expiresIn.equals("0")) {
			expiresTime = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
		}
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	/** isSessionValid */
	public boolean a() {
		return token != null && token.length() > 0 && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
	}

	/** token */
	public String b() {
		return token;
	}

	/** expiry time, ms */
	public long d() {
		return expiresTime;
	}
}
