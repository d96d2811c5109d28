/*
 * Fluent builder for AccessToken. The constructor takes the token and expiry, setUid and
 * setOpenKey return the builder for chaining, and build copies the current fields. uid and openKey
 * stay null unless they are set.
 */
package com.share.sns.oauth;

/**
 * AccessToken创建器
 */
public final class AccessTokenBuilder {

	String accessToken;
	int expiresIn;
	String uid;
	String openKey;
	
	public AccessTokenBuilder(String accessToken, int expiresIn) {
		this.accessToken = accessToken;
		this.expiresIn = expiresIn;
	}
	
	public final AccessToken build() {
		return new AccessToken(this);
	}
	
	public final AccessTokenBuilder setUid(String uid) {
		this.uid = uid;
		return this;
	}
	
	public final AccessTokenBuilder setOpenKey(String openKey) {
		this.openKey = openKey;
		return this;
	}
}
