/*
 * Bottom-tab screen for a member. readIntentData keeps the member and mall values from the
 * launching intent, and initTabs registers four tabs whose content is an activity group
 * (MyReaGroup, MemberHandBookGroup, ExpenseNoteGroup, MemberCardGroup), each given the incoming
 * extras. Switching is driven by the bottom RadioGroup: onCheckedChanged selects the tab by tag
 * and gives each of the four radio buttons a background chosen by which one is checked.
 * findTabViews must run before setTabListeners, since the listener goes on the radio group it
 * looks up.
 */
package cn.zenteria.mobile.sunshine.ui.item.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.zenteria.mobile.comm.core.BaseTabActivity;
import cn.zenteria.mobile.sunshine.R;

public class MemberTabActivity extends BaseTabActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	// 声明各个容器
	private RadioGroup tabRadioGroup;
	private Intent activitiesIntent;
	private Intent recommIntent;
	private Intent routeIntent;
	private Intent membercardIntent;

	// 申明其他控件
	private android.widget.RadioButton activitiesButton = null;
	private android.widget.RadioButton recommButton = null;
	private android.widget.RadioButton routeButton = null;
	private android.widget.RadioButton membercardButton = null;

	private String memberId = null;
	private String memberToken = null;
	private String cardType = null;
	private String mallId = null;
	private String mallName = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected final void setTabLayout() {
		setContentView(2130903121);
		// tabHost is inherited and assigned right after setContentView, so initTabs can add tabs
		// to it.
		tabHost = getTabHost();

	}
	@Override
	protected final void findTabViews() {
		super.findTabViews();
		// 绑定相应控件
		this.tabRadioGroup = (android.widget.RadioGroup) findViewById(R.id.bottom_radiogroup);
		this.activitiesButton = (android.widget.RadioButton) findViewById(R.id.activities_button);
		this.recommButton = (android.widget.RadioButton) findViewById(R.id.recommend_button);
		this.routeButton = (android.widget.RadioButton) findViewById(R.id.route_button);
		this.membercardButton = (android.widget.RadioButton) findViewById(R.id.membercard_button);
	}
	@Override
	protected final void setTabListeners() {
		super.setTabListeners();
		this.tabRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	protected final void readIntentData() {
		super.readIntentData();
		
		Intent intent = getIntent();
		this.cardType = intent.getStringExtra("cardType");
		this.memberId = intent.getStringExtra("memberId");
		this.memberToken = intent.getStringExtra("memberToken");
		this.mallId = intent.getStringExtra("mallId");
		this.mallName = intent.getStringExtra("mallName");
	}

	@Override
	protected final void initTabs() {
		super.initTabs();
		// 创建相应Intent
		activitiesIntent = new Intent(this, MyReaGroup.class);
		recommIntent = new Intent(this, MemberHandBookGroup.class);
		routeIntent = new Intent(this, ExpenseNoteGroup.class);
		membercardIntent = new Intent(this, MemberCardGroup.class);

		// Each group intent gets its own copy of the whole incoming bundle, so later changes to
		// this activity's intent do not reach them.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			activitiesIntent.putExtras(bundle);
			recommIntent.putExtras(bundle);
			routeIntent.putExtras(bundle);
			membercardIntent.putExtras(bundle);
		}
		// 初始化各个Tab
		// The activities and route tabs share the same label resource.
		tabHost.addTab(newTab("tab_tag_group_activitys", 2131427340,
				this.activitiesIntent));
		tabHost.addTab(newTab("tab_tag_group_recomm", 2131427341,
				this.recommIntent));
		tabHost.addTab(newTab("tab_tag_group_route", 2131427340,
				this.routeIntent));
		tabHost.addTab(newTab("tab_tag_group_membercard", 2131427335,
				this.membercardIntent));
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checkedId of -1, as sent when the check is cleared, or any id other than the four
		// buttons matches no case and changes nothing.
		switch (checkedId) {
		case R.id.activities_button:

			// getIntent returns this activity's own intent, so the five values are written back
			// onto it; the tab intents built in initTabs are separate objects and are not changed.
			// The other three cases repeat this step.
			Intent activitiesIntent = this.getIntent();
			activitiesIntent.putExtra("memberId", this.memberId);
			activitiesIntent.putExtra("memberToken", this.memberToken);
			activitiesIntent.putExtra("cardType", this.cardType);
			activitiesIntent.putExtra("mallId", this.mallId);
			activitiesIntent.putExtra("mallName", this.mallName);

			// Each case sets all four backgrounds. Each button has one drawable used only in its
			// own case and another used in every other case, so the previous selection's look is
			// always replaced.
			this.tabHost.setCurrentTabByTag("tab_tag_group_activitys");
			this.activitiesButton.setBackgroundResource(2130837765);
			this.recommButton.setBackgroundResource(2130837751);
			this.routeButton.setBackgroundResource(2130837723);
			this.membercardButton.setBackgroundResource(2130837797);
			break;
			
		case R.id.recommend_button:

			Intent recommendIntent = this.getIntent();
			recommendIntent.putExtra("memberId", this.memberId);
			recommendIntent.putExtra("memberToken", this.memberToken);
			recommendIntent.putExtra("cardType", this.cardType);
			recommendIntent.putExtra("mallId", this.mallId);
			recommendIntent.putExtra("mallName", this.mallName);

			this.tabHost.setCurrentTabByTag("tab_tag_group_recomm");
			this.activitiesButton.setBackgroundResource(2130837766);
			this.recommButton.setBackgroundResource(2130837750);
			this.routeButton.setBackgroundResource(2130837723);
			this.membercardButton.setBackgroundResource(2130837797);
			break;
			
		case R.id.route_button:
			
			Intent shoppingIntent = this.getIntent();
			shoppingIntent.putExtra("memberId", this.memberId);
			shoppingIntent.putExtra("memberToken", this.memberToken);
			shoppingIntent.putExtra("cardType", this.cardType);
			shoppingIntent.putExtra("mallId", this.mallId);
			shoppingIntent.putExtra("mallName", this.mallName);
			
			this.tabHost.setCurrentTabByTag("tab_tag_group_route");
			this.activitiesButton.setBackgroundResource(2130837766);
			this.recommButton.setBackgroundResource(2130837751);
			this.routeButton.setBackgroundResource(2130837722);
			this.membercardButton.setBackgroundResource(2130837797);
			break;
			
		case R.id.membercard_button:

			Intent membercardIntent = this.getIntent();
			membercardIntent.putExtra("memberId", this.memberId);
			membercardIntent.putExtra("memberToken", this.memberToken);
			membercardIntent.putExtra("cardType", this.cardType);
			membercardIntent.putExtra("mallId", this.mallId);
			membercardIntent.putExtra("mallName", this.mallName);

			this.tabHost.setCurrentTabByTag("tab_tag_group_membercard");
			this.activitiesButton.setBackgroundResource(2130837766);
			this.recommButton.setBackgroundResource(2130837751);
			this.routeButton.setBackgroundResource(2130837723);
			this.membercardButton.setBackgroundResource(2130837796);
			break;
		}
	}
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
