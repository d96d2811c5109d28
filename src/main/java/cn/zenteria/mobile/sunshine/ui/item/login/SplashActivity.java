package cn.zenteria.mobile.sunshine.ui.item.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;
import cn.zenteria.mobile.sunshine.storage.MemberDao;
import cn.zenteria.mobile.sunshine.storage.VersionDao;
import cn.zenteria.mobile.sunshine.ui.item.home.HomeActivity;
import cn.zenteria.mobile.sunshine.ui.item.more.GuidesActivity;

/**
 * Launcher screen. It reads the saved member (LoadMemberInfoTask), which registers the push user
 * and then checks the version (CheckVersionTask); the upgrade dialog or proceedToMain follows.
 */
public class SplashActivity extends BaseActivityItem {

	/**
	 * Static, so it outlives this activity. It stays null when the package lookup fails.
	 */
	static String clientVersion = null;
	Handler handler = new SplashHandler(this);
	VersionDao versionDao = null;
	MemberDao memberService = null;
	VersionInfo versionInfo = null;
	String memberId = null;
	String cardTypeCode = null;
	String token = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.item_splash);
	}

	@Override
	protected void initData() {
		super.initData();
		versionDao = new VersionDao(this);
		memberService = new MemberDao(this);
		try {
			clientVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Loading is shown before the member load starts. That load leads on to the version check.
		showLoading();
		new LoadMemberInfoTask(this, (byte) 0).execute();
	}

	/**
	 * Same dialog as VersionUpdatingActivity's: it cannot be cancelled, so the user must choose.
	 */
	void showUpgradeDialog(String content, String version) {
		new AlertDialog.Builder(this)
		.setTitle("示例商城有新版本可升级")
		.setMessage("最新版本: " + version + "\n" + content)
		.setCancelable(false)
		.setNegativeButton("以后再说", new UpgradeCancelListener(this))
		.setPositiveButton("立即更新", new UpgradeDownloadListener(this))
		.show();
	}

	/**
	 * Opens the guides until they have been seen once ("firstLogin", written by the guides), then
	 * the home screen, and closes the splash.
	 */
	static void proceedToMain(SplashActivity activity) {
		Intent intent = new Intent();
		// A missing key reads as false, so a fresh install sees the guides first.
		if (activity.getSharedPreferences(AppConstants.appName, 0).getBoolean("firstLogin", false)) {
			intent.setClass(activity, HomeActivity.class);
		} else {
			intent.setClass(activity, GuidesActivity.class);
		}
		activity.startActivity(intent);
		// Finishing removes the splash, so going back from the next screen does not return to it.
		activity.finish();
	}
}
