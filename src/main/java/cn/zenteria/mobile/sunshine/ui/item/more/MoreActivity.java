/*
 * Menu screen linking to the settings, version, developer-information and feedback screens; two
 * further items and the header button use their own listener classes. The four menu rows share
 * onClick, which starts the chosen screen with memberId, memberToken and cardType as extras. A
 * MemberInfoLoadTask is started on every onResume.
 */
package cn.zenteria.mobile.sunshine.ui.item.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.zenteria.mobile.comm.core.BaseActivityItem;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.database2.DatabaseManager;
import cn.zenteria.mobile.sunshine.storage.CatelogDao;

public class MoreActivity extends BaseActivityItem implements View.OnClickListener {

	private Button headerButton = null;
	private RelativeLayout settingsItem = null;
	private RelativeLayout versionItem = null;
	private RelativeLayout developerItem = null;
	private RelativeLayout feedbackItem = null;
	private RelativeLayout rateItem = null;
	private RelativeLayout shareItem = null;
	String memberId = null;
	String memberToken = null;
	String cardType = null;
	DatabaseManager accountManager = null;
	CatelogDao dataService = null;

	@Override
	protected final void initLayout() {
		setContentView(R.layout.activity_more);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.headerButton = (Button) findViewById(android.R.id.button1);
		this.settingsItem = (RelativeLayout) findViewById(R.id.more_layoutSettings);
		this.versionItem = (RelativeLayout) findViewById(R.id.more_layoutVersion);
		this.developerItem = (RelativeLayout) findViewById(R.id.more_layoutDeveloper);
		this.rateItem = (RelativeLayout) findViewById(R.id.more_layoutRate);
		this.feedbackItem = (RelativeLayout) findViewById(R.id.more_layoutFeedback);
		this.shareItem = (RelativeLayout) findViewById(R.id.more_layoutShare);
	}

	@Override
	protected final void initData() {
		super.initData();
		this.settingsItem.setOnClickListener(this);

		this.versionItem.setOnClickListener(this);
		this.developerItem.setOnClickListener(this);
		this.feedbackItem.setOnClickListener(this);
		this.shareItem.setOnClickListener(new ClearDataClickListener(this));
		this.rateItem.setOnClickListener(new OpenGuidesClickListener(this));
		this.headerButton.setOnClickListener(new MoreBackClickListener(this));
	}

	@Override
	protected final void initListeners() {
		super.initListeners();
		this.setTitleText("更多");
		this.headerButton.setVisibility(View.VISIBLE);
		this.headerButton.setBackgroundResource(R.drawable.arrow_left_black);
		this.accountManager = DatabaseManager.getInstance(this);
		this.dataService = new CatelogDao(this);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen returns to the foreground, not only at creation; the byte
		// argument only picks a constructor.
		new MemberInfoLoadTask(this, (byte)0).execute(new String[]{});
	}

	@Override
	public void onClick(View view) {
		// Each handled row reaches startActivity with the extras added below, which stay null
		// unless the fields have been assigned.
		Intent intent = new Intent();
		switch (view.getId()) {
		// Choosing settings also finishes this screen; AppSettingActivity starts a new
		// MoreActivity when the user goes back.
		case R.id.more_layoutSettings:
			intent.setClass(this, AppSettingActivity.class);
			this.finish();
			break;

	
		case R.id.more_layoutVersion:
			intent.setClass(this, VersionUpdatingActivity.class);
			break;

		case R.id.more_layoutDeveloper:
			intent.setClass(this, DeveloperInformatinActivity.class);
			break;

		case R.id.more_layoutFeedback:
			intent.setClass(this, FeedBackActivity.class);
			break;

		}
		intent.putExtra("memberId", memberId);
		intent.putExtra("memberToken", memberToken);
		intent.putExtra("cardType", cardType);
        startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
