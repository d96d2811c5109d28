/*
 * Holds a platform's OAuth settings, fixed at construction: there are no setters. Serializable
 * lets it travel in a serialized form such as an intent extra, and SnsType is an enum, which Java
 * can serialize.
 */
package com.share.sns.oauth;

import java.io.Serializable;

import com.share.sns.SnsType;

/**
 * SNS鉴权参数：平台类型、appKey、appSecret、回调URL
 */
public final class OAuthParams implements Serializable {

	private SnsType snsType;
	private String appKey;
	private String appSecret;
	private String callbackUrl;

	public OAuthParams(SnsType snsType, String appKey, String appSecret, String callbackUrl) {
		this.snsType = snsType;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.callbackUrl = callbackUrl;
	}

	public final SnsType getSnsType() {
		return snsType;
	}

	public final String getAppKey() {
		return appKey;
	}

	public final String getAppSecret() {
		return appSecret;
	}

	public final String getCallbackUrl() {
		return callbackUrl;
	}
}
