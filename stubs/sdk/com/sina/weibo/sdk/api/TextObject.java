// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk; the SDK jar can't be had).
package com.sina.weibo.sdk.api;

public class TextObject {
	public String text;
}
