// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). WeiboException.
package com.weibo.sdk.android;

public class j extends Exception {
	public j(String message) {
		super(message);
	}
}
