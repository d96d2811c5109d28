/*
 * Base for a host screen that runs child activities inside one of its own views. onCreate calls
 * the layout hook and then the init hook. startChild starts a child through the local activity
 * manager and puts that child's window into the container that getContainer returns.
 */
package cn.zenteria.mobile.comm.core;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面组基类：onCreate 依次调用 setGroupLayout → initGroup，子界面显示在 getContainer() 中
 */
@SuppressWarnings("deprecation")
public abstract class BaseActivityGroup extends ActivityGroup {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setGroupLayout();
		initGroup();
	}

	/**
	 * 子界面的容器
	 */
	protected abstract ViewGroup getContainer();

	/**
	 * 设置布局
	 */
	protected void setGroupLayout() {
	}

	/**
	 * 初始化界面组
	 */
	protected void initGroup() {
	}

	/**
	 * 在容器中打开子界面
	 */
	public void startChild(String id, Intent intent, int enterAnim, int exitAnim) {
		// The child is started under the given id, and its decor view, the whole child window, is
		// what gets shown.
		View view = getLocalActivityManager().startActivity(id,
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
		// getContainer must return a non-null view by now, so setGroupLayout has to create the
		// layout that holds it.
		ViewGroup container = getContainer();
		// Old content is cleared before the new window is added, so the container shows one child
		// at a time, sized to fill it.
		container.removeAllViews();
		container.addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
