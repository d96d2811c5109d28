// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android; the SDK jar can't be had). WeiboException.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
