// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). Weibo: authorize. There is no Sina sign-in:
// authorize only records the listener it was given (lastListener); nothing answers it unless a test calls it.
package com.weibo.sdk.android;

import android.content.Context;

public class b_2 {
	public static f lastListener;
	private final String appKey;
	private final String redirectUrl;
	private final String scope;

	private b_2(String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		this.scope = scope;
	}

	public static b_2 a(String appKey, String redirectUrl, String scope) {
		return new b_2(appKey, redirectUrl, scope);
	}

	/** authorize */
	public void a(Context context, f listener) {
		lastListener = listener;
	}
}
