/*
 * Looks up the current lottery off the UI thread while the activity shows its loading indicator.
 * Back on the UI thread, it shows the activity's result area if a lottery came back, hides it
 * otherwise, and hides the loading indicator in both cases. When offline, or when the lookup
 * throws, the task returns null and sends a toast message to the activity's toastHandler.
 */
package zxing;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.entity.LuckyDraw;

// 开启后台线程查询有无最新开奖信息
final class LuckyDrawTask extends AsyncTask {

	final CaptureActivity activity;

	LuckyDrawTask(CaptureActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoading();
	}

	// 放在此方法中的代码是耗时过程，工作线程会执行此处代码，此处不能做更新UI操作
	@Override
	protected final Object doInBackground(Object... params) {
		return this.fetchLuckyDraw();
	}

	/**
	 * Both failure paths send a bundle with an empty "code" and a "message". The message is the
	 * configured network error text when offline, or the exception's message, which may be null,
	 * when the lookup throws.
	 */
	private LuckyDraw fetchLuckyDraw() {
		Message message = this.activity.toastHandler.obtainMessage();
		Bundle bundle = new Bundle();
		LuckyDraw effectiveLottery = null;
		try {
			if (this.activity.isNetworkAvailable()) {
				effectiveLottery = this.activity.luckyDrawApi
						.getEffectiveLottery();
			} else {
				// 网络不可用
				bundle.putString("code", "");
				bundle.putString("message", AppConstants.networkErrorMessage);
				message.setData(bundle);
				message.sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			bundle.putString("code", "");
			bundle.putString("message", e.getMessage());
			message.setData(bundle);
			message.sendToTarget();
		}

		return effectiveLottery;
	}

	// 该方法会运行在主线程中（即UI线程），更新UI时必须在此方法中
	@Override
	protected final void onPostExecute(Object result) {
		LuckyDraw luckyDraw = (LuckyDraw) result;
		if (luckyDraw != null) {
			// 有有效的中奖信息
			this.activity.resultLayout.setVisibility(View.VISIBLE);
		} else {
			// 没有有效的中奖信息
			this.activity.resultLayout.setVisibility(View.GONE);
		}
		this.activity.hideLoading();
	}
}
