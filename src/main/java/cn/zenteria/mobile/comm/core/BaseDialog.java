/*
 * Base dialog whose onCreate runs the layout, view and listener hooks in that order.
 * Dialog.onCreate runs on the first show, so these hooks run when display first shows the dialog,
 * not at construction.
 */
package cn.zenteria.mobile.comm.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 对话框基类：onCreate 依次调用 initLayout → initViews → initListeners
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

	public BaseDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
		initListeners();
	}

	protected void initLayout() {
	}

	protected void initViews() {
	}

	protected void initListeners() {
	}

	/**
	 * 显示对话框，子类随后填入参数
	 */
	public void display(Bundle params) {
		// params is not read here; subclasses use it after this call.
		show();
	}

	@Override
	public void onClick(View v) {
	}
}
