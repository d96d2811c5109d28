// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). WeiboDialogError.
package com.weibo.sdk.android;

public class i extends Exception {
	public i(String message) {
		super(message);
	}
}
