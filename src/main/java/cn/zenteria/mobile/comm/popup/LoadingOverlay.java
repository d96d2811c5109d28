/*
 * Shows a clickable loading view by adding it to the hosting activity's content frame, and removes
 * it again on hide. The view is inflated in the constructor and inflated again on show only if it
 * is absent. The showing flag gates removal, and once the dismissible flag is cleared,
 * dismissIfAllowed no longer hides the overlay. The context must be an Activity, because show and
 * hide cast it to reach the window.
 */
package cn.zenteria.mobile.comm.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加载动画
 */
public final class LoadingOverlay {

	/**
	 * 创建弹出activity
	 */
	private Context context;

	/**
	 * 视图
	 */
	private View view;

	/**
	 * 文本显示
	 */
	private String message;

	/**
	 * 是否显示
	 */
	private boolean showing = false;

	/**
	 * 是否可被摧毁
	 */
	private boolean dismissible = true;

	/**
	 * 监听器
	 */
	private OverlayListener listener;

	public LoadingOverlay(Context context) {
		this.context = context;
		this.message = null;
		inflateView();
	}

	@SuppressLint("InflateParams")
	private boolean inflateView() {

		boolean inflate = true;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		try {
			// 加载动画布局
			this.view = inflater.inflate(2130903047, null);
			// Clickable, so touches land on the overlay rather than on the views beneath it.
			this.view.setClickable(true);
			TextView messageView = (TextView) view
					.findViewById(android.R.id.message);
			if (messageView != null)
				messageView.setText(message);
		} catch (InflateException e) {
			// The view is left as it was, so show tries inflating again.
			inflate = false;
		}

		return inflate;
	}

	/**
	 * 展现
	 */
	public final void show() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		FrameLayout frame = (FrameLayout) (((Activity) context).getWindow()
				.findViewById(android.R.id.content));

		// Short-circuit: inflation is retried only when no view exists, and nothing is added if it
		// fails again.
		if (this.view != null || inflateView()) {
			this.showing = true;
			frame.addView(view, params);
		}

	}

	/**
	 * 隐藏
	 */
	public final void hide() {
		// Only an overlay that is showing is removed, so repeated calls are harmless.
		if (this.showing) {
			FrameLayout frame = (FrameLayout) (((Activity) context).getWindow()
					.findViewById(android.R.id.content));
			frame.removeView(view);
			this.showing = false;
		}
	}

	/**
	 * 工具条目不被取消
	 */
	public final void disableDismiss() {
		this.dismissible = false;
	}

	/**
	 * 返回是否可被取消
	 */
	public final boolean isDismissible() {
		return this.dismissible;
	}

	/**
	 * 是否显示
	 */
	public final boolean isShowing() {
		return this.showing;
	}

	/**
	 * 允许时消除，返回是否已消除
	 */
	public final boolean dismissIfAllowed() {

		boolean dismissed = false;
		// Both conditions must hold: a non-dismissible or hidden overlay returns false and is left
		// alone.
		if (this.dismissible && this.showing) {
			hide();
			dismissed = true;
		}

		return dismissed;
	}
}
