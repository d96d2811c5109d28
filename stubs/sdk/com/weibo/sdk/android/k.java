// Stand-in for the Sina Weibo SDK, old form (com.weibo.sdk.android, obfuscated names; the SDK jar can't be had). WeiboParameters: a(key, value) adds one.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class k {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void a(String key, String value) {
		params.put(key, value);
	}
}
