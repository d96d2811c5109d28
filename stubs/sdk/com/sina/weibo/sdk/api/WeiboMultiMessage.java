// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk; the SDK jar can't be had). WeiboMultiMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
