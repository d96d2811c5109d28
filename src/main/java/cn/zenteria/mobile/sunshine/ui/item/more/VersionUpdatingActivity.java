/*
 * Version screen that shows the installed versionName and starts a VersionCheckTask with the
 * loading indicator visible. showUpdateDialog offers a newer version in a dialog that can't be
 * cancelled by the back key or an outside touch, so the user must pick one of two buttons.
 * LaterClickListener finishes the activity when an upgrade is mandatory; UpdateDownloadListener
 * opens the download URL. Both listeners read versionInfo and do nothing with a null one.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;
import cn.zenteria.mobile.sunshine.storage.VersionDao;

public class VersionUpdatingActivity extends BaseActivityItem {

	static final String TAG = "VersionUpdatingActivity";
	
	/**
	 * Null until assigned; the dialog listeners read it and treat null as nothing to do.
	 */
	VersionInfo versionInfo;
	Handler messageHandler = new ToastHandler(this);
	private Button updateButton = null;
	private TextView versionText = null;
	VersionDao updateService = null;
	ImageView logoView = null;
	String memberId = null;
	
	
	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_more_version);
	}
	
	/**
	 * The message puts the version on its first line and the update text below it; version 2.1
	 * gives the first line 最新版本: 2.1.
	 */
	protected final void showUpdateDialog(String updateContent, String version) {
		new AlertDialog.Builder(this)
		.setTitle("示例商城有新版本可升级")
		.setMessage("最新版本: " + version + "\n" + updateContent)
		.setCancelable(false)
		.setNegativeButton("以后再说",new LaterClickListener(this))
		.setPositiveButton("立即更新", new UpdateDownloadListener(this))
		.show();
	}
	
	@Override
	protected final void initViews() {
		super.initViews();
		this.updateButton = (Button) findViewById(R.id.version_btnUpdateVersion);
		this.versionText = (TextView) findViewById(R.id.version_txtCurrentVersion);
		this.logoView = (ImageView) findViewById(R.id.version_imgLogo);
	}
	
	@Override
	protected final void initData() {
		super.initData();
		// The button found as version_btnUpdateVersion gets the arrow image in initListeners and
		// VersionBackClickListener here.
		this.updateButton.setOnClickListener(new VersionBackClickListener(this));
	}
	
	@Override
	protected final void initListeners() {
		super.initListeners();
		this.memberId = getIntent().getStringExtra("memberId");
		this.updateButton.setVisibility(View.VISIBLE);
		this.updateService = new VersionDao(this);
		this.updateButton.setBackgroundResource(R.drawable.arrow_left);
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// versionName follows the fixed title and V, so 1.0 shows as 示例商城  V 1.0.
		String fullName = packageInfo.versionName;
		this.versionText.setText("示例商城  " + "V " + fullName);
		// execute returns at once, so showLoading runs right after the task starts and the
		// indicator is visible while the check is in progress.
		VersionCheckTask task = new VersionCheckTask(this);
		task.execute(new String[0]);
		this.showLoading();
	}
	
	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
