// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). WeiboMultiMessage: text a, image b.
package com.sina.weibo.sdk.api;

public class q {
	public TextObject a;
	public ImageObject b;
}
