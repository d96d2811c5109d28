// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). AccessTokenKeeper: a(Context) reads the
// token the app stored in the "com_weibo_sdk_android" preferences.
package com.weibo.sdk.android.b;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
	public static com.weibo.sdk.android.a_2 a(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
		com.weibo.sdk.android.a_2 token = new com.weibo.sdk.android.a_2();
		token.setToken(prefs.getString("token", ""));
		token.setExpiresTime(prefs.getLong("expiresTime", 0));
		return token;
	}
}
