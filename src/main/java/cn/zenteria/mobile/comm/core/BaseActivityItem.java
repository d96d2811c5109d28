/*
 * Base screen with a fixed setup order and shared helpers. onCreate sets the layout, points the
 * two standard title-bar buttons at this screen's onClick, and then calls the view, listener and
 * data hooks. reload reruns only the data hook. The loading overlay is created on first use and
 * kept. startTabActivity sends a launch through an enclosing BaseActivityGroup when one exists.
 */
package cn.zenteria.mobile.comm.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zenteria.mobile.comm.popup.LoadingOverlay;

/**
 * 界面基类：onCreate 依次调用 initLayout → initViews → initListeners → initData
 */
public class BaseActivityItem extends Activity implements View.OnClickListener {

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
		// This wiring has to come after initLayout, because findViewById finds nothing before a
		// layout is set; layouts without these ids skip it.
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

	/**
	 * 重新加载数据
	 */
	public void reload() {
		initData();
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 显示加载动画
	 */
	public void showLoading() {
		// The overlay is created once and reused, so repeated calls never stack overlays; the
		// isShowing check stops show from being called twice.
		if (loading == null)
			loading = new LoadingOverlay(this);
		if (!loading.isShowing())
			loading.show();
	}

	/**
	 * 隐藏加载动画
	 */
	public void hideLoading() {
		// Calling this before showLoading does nothing, because the overlay does not exist yet.
		if (loading != null)
			loading.hide();
	}

	/**
	 * 网络是否可用
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager and having no active network both give false.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 返回
	 */
	public void goBack() {
		finish();
	}

	/**
	 * 设置标题
	 */
	public void setTitleText(String title) {
		TextView titleView = (TextView) findViewById(android.R.id.title);
		if (titleView != null)
			titleView.setText(title);
	}

	/**
	 * 在所属的界面组中打开界面，没有界面组时直接打开
	 */
	public void startTabActivity(String tag, Intent intent) {
		// Inside a group, the screen replaces the group's container content under the given tag,
		// with no animation; otherwise it opens as a normal activity.
		if (getParent() instanceof BaseActivityGroup)
			((BaseActivityGroup) getParent()).startChild(tag, intent, 0, 0);
		else
			startActivity(intent);
	}
}
