// Stand-in for the Baidu push SDK's PushManager (the SDK jar can't be had). There is no push service: startWork
// only records that it was asked, with its arguments.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

	public static int startWorkCount;
	public static int loginType;
	public static String apiKey;

	public static void startWork(Context context, int loginType, String apiKey) {
		startWorkCount++;
		PushManager.loginType = loginType;
		PushManager.apiKey = apiKey;
	}
}
