/*
 * Base for tab screens on the deprecated TabActivity. Because setTabLayout runs first, tabHost can
 * be ready for the later hooks, and readIntentData runs just before initTabs, so the tabs can
 * depend on the launch intent.
 */
package cn.zenteria.mobile.comm.core;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * 标签页基类：onCreate 依次调用 setTabLayout → findTabViews → setTabListeners → readIntentData → initTabs
 */
@SuppressWarnings("deprecation")
public class BaseTabActivity extends TabActivity {

	/**
	 * 由子类在 setTabLayout 中赋值
	 */
	protected TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTabLayout();
		findTabViews();
		setTabListeners();
		readIntentData();
		initTabs();
	}

	protected void setTabLayout() {
	}

	protected void findTabViews() {
	}

	protected void setTabListeners() {
	}

	protected void readIntentData() {
	}

	protected void initTabs() {
	}

	/**
	 * 新建标签
	 */
	protected TabHost.TabSpec newTab(String tag, int label, Intent content) {
		// tabHost must be set first or this throws NullPointerException; label is a string
		// resource id that is turned into the indicator text.
		return tabHost.newTabSpec(tag).setIndicator(getString(label))
				.setContent(content);
	}
}
