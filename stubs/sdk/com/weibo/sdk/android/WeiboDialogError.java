// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android; the SDK jar can't be had). WeiboDialogError.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
	public WeiboDialogError(String message) {
		super(message);
	}
}
