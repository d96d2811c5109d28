// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). SendMultiMessageToWeiboRequest: transaction a, message b.
package com.sina.weibo.sdk.api;

public class j {
	public String a;
	public q b;
}
