// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). LogUtil: debug log.
package com.sina.weibo.sdk.b;

import android.util.Log;

public class a_2 {
	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}
}
