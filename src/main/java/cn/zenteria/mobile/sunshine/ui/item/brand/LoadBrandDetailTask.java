/*
 * Refreshes one brand from the server on a background thread, then on the UI thread hides the
 * loading indicator and starts BrandInfoLoadTask for the activity's brandId. Failures reach the
 * user as toasts through the activity's messageHandler.
 */
package cn.zenteria.mobile.sunshine.ui.item.brand;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.BrandInfo;

final class LoadBrandDetailTask extends AsyncTask {
	final BrandBrowseDetailsActivity activity;
	Message message;
	Bundle bundle;

	LoadBrandDetailTask(BrandBrowseDetailsActivity activity) {
		super();
		this.activity = activity;
		this.message = this.activity.messageHandler.obtainMessage();
		this.bundle = new Bundle();
	}

	/**
	 * 获取品牌详细信息
	 */
	private BrandInfo findBrandDetail(String... params) {
		BrandInfo brand = null;
		message.setData(bundle);
		// With no network nothing is fetched or reported, and the result is null.
		if (activity.isNetworkAvailable()) {
			// 1)从网络获取品牌详细
			try {
				brand = activity.brandService.refreshBrand(params[0]);
			} catch (Exception throwable) {
				brand = null;
				// A ServiceError sends its code and detail, a NetworkException sends a fixed
				// timeout text and returns at once, and any other exception is only printed; every
				// path leaves the result null.
				if (throwable instanceof ServiceError) {
					ServiceError error = (ServiceError) throwable;
					bundle.putString("code", error.getCode());
					bundle.putString("message", error.getDetail());
					message.setData(bundle);
					message.sendToTarget();
					throwable.printStackTrace();
				} else if (throwable instanceof NetworkException) {
					bundle.putString("message", "请求服务器异常或服务器响应超时!");
					message.setData(bundle);
					message.sendToTarget();
					return brand;
				} else {
					brand = null;
					throwable.printStackTrace();
				}
			}
		}
		return brand;
	}

	// 更新品牌详细
	@Override
	protected final Object doInBackground(Object... params) {
		return findBrandDetail((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object _result) {
		super.onPostExecute(_result);
		// 清理提示框
		activity.hideLoading();
		// Started whatever the refresh returned, including when offline or after an error.
		new BrandInfoLoadTask (activity).execute(new String[] { activity.brandId });
	
	}
}
