// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). WeiboShareSDK factory.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.f;

public class a_2 {
	public static f a(Context context, String appKey) {
		return new f(appKey);
	}
}
