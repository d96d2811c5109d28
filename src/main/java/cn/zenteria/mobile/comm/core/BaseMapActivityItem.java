/*
 * Map-screen version of BaseActivityItem, built on the map SDK's MapActivity. It keeps the same
 * hook order, the same title-button wiring and the same lazy loading overlay. It adds a static map
 * manager field and a key string for the SDK.
 */
package cn.zenteria.mobile.comm.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zenteria.mobile.comm.popup.LoadingOverlay;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MapActivity;

/**
 * 地图界面基类：与 BaseActivityItem 相同，onCreate 依次调用 initLayout → initViews → initListeners → initData
 */
public abstract class BaseMapActivityItem extends MapActivity implements View.OnClickListener {

	/**
	 * 地图管理器，各地图界面共用
	 */
	protected static BMapManager mapManager;
	/**
	 * 百度地图授权Key
	 */
	protected String mapKey = "YOUR_BAIDU_MAP_KEY";

	/**
	 * 加载动画
	 */
	private LoadingOverlay loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		// 标题栏按钮默认由本界面处理，子类可在 initListeners 中另设
		View button = findViewById(android.R.id.button1);
		if (button != null)
			button.setOnClickListener(this);
		button = findViewById(android.R.id.button2);
		if (button != null)
			button.setOnClickListener(this);
		initViews();
		initListeners();
		initData();
	}

	/**
	 * 设置布局
	 */
	protected void initLayout() {
	}

	/**
	 * 查找视图
	 */
	protected void initViews() {
	}

	/**
	 * 设置监听器
	 */
	protected void initListeners() {
	}

	/**
	 * 加载数据
	 */
	protected void initData() {
	}

	@Override
	protected boolean isRouteDisplayed() {
		// MapActivity requires this override; these screens report that no route is shown.
		return false;
	}

	@Override
	public void onClick(View v) {
	}

	public Context getContext() {
		// Returns the activity itself, so code that holds a map screen can get a Context from it
		// directly.
		return this;
	}

	/**
	 * 显示加载动画
	 */
	public void showLoading() {
		// The overlay is created lazily and reused, with the same single-show check as in
		// BaseActivityItem.
		if (loading == null)
			loading = new LoadingOverlay(this);
		if (!loading.isShowing())
			loading.show();
	}

	/**
	 * 隐藏加载动画
	 */
	public void hideLoading() {
		if (loading != null)
			loading.hide();
	}

	/**
	 * 设置标题
	 */
	public void setTitleText(String title) {
		TextView titleView = (TextView) findViewById(android.R.id.title);
		if (titleView != null)
			titleView.setText(title);
	}
}
