// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android; the SDK jar can't be had). Weibo: authorize. There is no Sina sign-in:
// authorize only records the listener it was given (lastListener); nothing answers it unless a test calls it.
package com.weibo.sdk.android;

import android.content.Context;

public class Weibo {
	public static WeiboAuthListener lastListener;
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	private Weibo(String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public static Weibo getInstance(String appKey, String redirectUrl, String scope) {
		return new Weibo(appKey, redirectUrl, scope);
	}

	public void authorize(Context context, WeiboAuthListener listener) {
		lastListener = listener;
	}
}
