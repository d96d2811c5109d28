// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk, obfuscated names; the SDK jar can't be had). IWeiboShareAPI. There is no Weibo app: the
// api records the requests it is sent and answers "not installed" (false) unless a test sets installed.
package com.sina.weibo.sdk.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class f {
	public static boolean installed = false;
	public static final List<j> requests = new ArrayList<j>();

	public f(String appKey) {
	}

	/** registerApp */
	public boolean a() {
		return installed;
	}

	/** sendRequest */
	public boolean a(Activity activity, j request) {
		requests.add(request);
		return installed;
	}
}
