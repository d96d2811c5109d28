// Stand-in for the Sina Weibo SDK, new form (com.sina.weibo.sdk; the SDK jar can't be had). IWeiboShareAPI. There is no Weibo app: the
// api records the requests it is sent and answers "not installed" (false) unless a test sets installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class IWeiboShareAPI {
	/**
	 * Both fields are static, shared by every instance; nothing here clears requests.
	 */
	public static boolean installed = false;
	public static final List<SendMultiMessageToWeiboRequest> requests = new ArrayList<SendMultiMessageToWeiboRequest>();

	public IWeiboShareAPI(String appKey) {
	}

	public boolean registerApp() {
		return installed;
	}

	public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
		requests.add(request);
		return installed;
	}
}
