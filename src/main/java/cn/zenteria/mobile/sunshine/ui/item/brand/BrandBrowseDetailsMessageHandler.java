/*
 * Turns each message sent by LoadBrandDetailTask into a long toast over the details activity,
 * showing the string stored under the "message" key of its data bundle; a "code" entry the task
 * may also store is not shown.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.zenteria.mobile.comm.popup.ToastUtil;

/**
 * 部分数据处理回调函数 
 */
final class BrandBrowseDetailsMessageHandler extends Handler {
	/** 父级Activity */
	final BrandBrowseDetailsActivity activity;

	BrandBrowseDetailsMessageHandler(BrandBrowseDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		Bundle bundle = message.getData();
		if (bundle != null) {
			String msg = bundle.getString("message");
			ToastUtil.makeText(this.activity, msg, Toast.LENGTH_LONG).show();
		}
	}
}
