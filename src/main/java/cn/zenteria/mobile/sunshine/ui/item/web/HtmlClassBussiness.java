/*
 * Exposes methods that pages in WebActivity's WebView call through the JavaScript bridge named
 * "myjs". The login and logout calls start a background thread that saves or clears the
 * credentials in the "userLoginInfo" preferences, and they return a fixed acknowledgement string
 * without waiting for that thread. The scan calls open the scanner or the login screen depending
 * on those same preferences. The pay call hands a prepay id to WxPayHelper. The runnables and the
 * task in this package read the fields here directly, so these fields are package-visible and
 * shared with them.
 */
package cn.zenteria.mobile.sunshine.ui.item.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.webkit.JavascriptInterface;

import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.storage.MemberRepository;
import cn.zenteria.mobile.sunshine.ui.item.login.NewLoginActivity;
import cn.zenteria.mobile.sunshine.ui.item.zxing.ZxingScanActivity;

public class HtmlClassBussiness {

	Activity activity;
	DatabaseManager dbManager;
	MemberRepository memberService = null;
	/**
	 * WebActivity reads this same preferences file to build its login script. LoginSaveRunnable
	 * fills its loginName and passWord keys, and LogoutRunnable blanks them.
	 */
	SharedPreferences loginPrefs;

	public HtmlClassBussiness(Activity activity) {
		this.activity = activity;
		this.memberService = new MemberRepository(activity);
		this.dbManager = DatabaseManager.getInstance(activity);
		loginPrefs = activity.getSharedPreferences("userLoginInfo", 0);
	}

	@JavascriptInterface
	public String getAndroidVersion() {
		String versionName = "";
		try {
			Context context = activity;
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			// The value returned is the app's integer versionCode as text, for example 27 becomes
			// "27". If the package lookup fails, the empty string is returned.
			int code = info.versionCode;
			versionName = code + "";
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@JavascriptInterface
	public String runOnAndroidJavaScript(final String userName, final String password) {
		// The prefs write and the login request run off the bridge's thread, so the returned
		// string only acknowledges the call; it does not mean that saving or logging in succeeded.
		Thread thread = new Thread(new LoginSaveRunnable(this, userName, password));
		thread.start();

		return "返回成功";
	}

	@JavascriptInterface
	public String notifyAndroidLogout() {
		Thread thread = new Thread(new LogoutRunnable(this));
		thread.start();
		return "返回成功";
	}

	@JavascriptInterface
	public void notifyAndroidGotoScan() {
		String loginName = loginPrefs.getString("loginName", "");
		String passWord = loginPrefs.getString("passWord", "");
		// Both stored values must be non-empty to count as logged in. Otherwise the login screen
		// opens and the web screen stays open underneath it.
		if ((!loginName.equals(""))&&(!passWord.equals(""))) {
			// 跳转到二维码扫描
			Intent intent = new Intent(activity, ZxingScanActivity.class);
			activity.startActivity(intent);
			// Finishing after the scanner starts takes the web screen off the back stack.
			activity.finish();
		} else {
			Intent intent = new Intent(activity, NewLoginActivity.class);
			activity.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void notifyAndroidToScan() {
		// 跳转到二维码扫描
		Intent intent = new Intent(activity, ZxingScanActivity.class);
		// Unlike notifyAndroidGotoScan, this skips the stored-credential check.
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * 微信支付
	 */
	@JavascriptInterface
	public void notifyAndroidWxPay(String prePayId) {
		// The first call builds the singleton with this activity, and later calls reuse that SDK
		// handle.
		WxPayHelper.getInstance(activity).sendPayRequest(prePayId);
	}

}
