// Stand-in for the WeChat SDK (libammsdk, obfuscated names com.tencent.a.b.*; the SDK jar can't be had). IWXAPI. There is no WeChat app: the api
// records the app ids it registers and the requests it is sent, and answers "not installed" (sending then
// fails) unless a test sets installed. handleIntent hands a pay result carried by the intent (extras
// "_wxapi_baseresp_errcode", "_wxapi_baseresp_errstr", "_wxapi_command_type") to the handler.
package com.tencent.a.b.g;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
	public static boolean installed = false;
	public static final List<String> registered = new ArrayList<String>();
	public static final List<Object> requests = new ArrayList<Object>();

	a_2(String appId) {
		if (appId != null) {
			registered.add(appId);
		}
	}

	/** isWXAppInstalled */
	public boolean a() {
		return installed;
	}

	/** registerApp */
	public boolean a(String appId) {
		registered.add(appId);
		return installed;
	}

	/** sendReq (a share) */
	public boolean a(com.tencent.a.b.e.h req) {
		requests.add(req);
		return installed;
	}

	/** sendReq (a payment) */
	public boolean a(com.tencent.a.b.f.a_2 req) {
		requests.add(req);
		return installed;
	}

	/** handleIntent */
	public boolean a(Intent intent, b handler) {
		if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
			return false;
		}
		com.tencent.a.b.d.b resp = new com.tencent.a.b.d.b(intent.getIntExtra("_wxapi_command_type", 0));
		resp.a = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
		resp.b = intent.getStringExtra("_wxapi_baseresp_errstr");
		handler.a(resp);
		return true;
	}
}
