/*
 * Serializable value holding a parsed access token, user id, expiresIn and openKey. It has no
 * setters and is made only through AccessTokenBuilder, whose package-private fields the
 * constructor copies.
 */
package com.share.sns.oauth;

import java.io.Serializable;

/**
 * SNS平台授权后的token
 */
public final class AccessToken implements Serializable {

	private String accessToken;
	private String uid;
	private int expiresIn;
	private String openKey;
	
	AccessToken(AccessTokenBuilder b) {
		this.accessToken = b.accessToken;
		this.uid = b.uid;
		this.expiresIn = b.expiresIn;
		this.openKey = b.openKey;
	}
	
	public final String getAccessToken() {
		return accessToken;
	}
	
	public final String getUid() {
		return uid;
	}
	
	public final int getExpiresIn() {
		return expiresIn;
	}
	
	public final String getOpenKey() {
		return openKey;
	}
	
	@Override
	public final String toString() {
		// Joins the four fields as newline-separated key=value lines; unset strings print as
		// "null".
		String r = "";
		r += "accessToken=" + accessToken;
		r += "\n";
		r += "uid=" + uid;
		r += "\n";
		r += "expires=" + expiresIn;
		r += "\n";
		r += "openKey=" + openKey;
		
		return r;
	}
}
