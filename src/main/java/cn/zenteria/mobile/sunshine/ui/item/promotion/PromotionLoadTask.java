/*
 * Loads the mall's promotions in the background and appends them to the activity's list. With a
 * network, it first syncs the mall's activities through activityService and then queries them by
 * keyword, category key and mall id; without a network, it only runs the query. Errors and the
 * no-data case are posted to the activity's handler, which shows them as toasts. When it finishes,
 * it starts the category load if no category adapter exists yet.
 */
package cn.zenteria.mobile.sunshine.ui.item.promotion;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取商场活动列表
 */
final class PromotionLoadTask extends AsyncTask {

	final PromotionActivity activity;
	/**
	 * This message is obtained in the constructor and is sent at most once, for a sync error.
	 */
	Message message;
	Bundle data;

	PromotionLoadTask(PromotionActivity activity) {
		super();
		this.activity = activity;
		message = this.activity.handler.obtainMessage();
		data = new Bundle();
	}

	/**
	 * The params are keyword, category key and mall id, in that order; the sync uses only the mall
	 * id.
	 */
	private List<MallActivityInfo> fetchPromotions(String... params) {
		message.setData(data);
		List<MallActivityInfo> promotions = null;
		if (!activity.isNetworkAvailable()) {
			promotions = this.requestPromotions(params);
		} else {
			try {
				this.activity.activityService
						.syncMallActivities(params[2]);
			} catch (Exception e) {
				// Only ServiceError and NetworkException are reported. Any other exception is
				// dropped silently, and the query still runs.
				if (e instanceof ServiceError) {
					ServiceError se = (ServiceError) e;
					data.putString("code", se.getCode());
					data.putString("message", se.getDetail());
					message.setData(data);
					message.sendToTarget();
				} else if (e instanceof NetworkException) {
					data.putString("message",
							"请求服务器异常或服务器响应超时!");
					message.setData(data);
					message.sendToTarget();
				}
			}
			// The query runs whether or not the sync failed.
			promotions = this.requestPromotions(params);
		}
		return promotions;
	}

	/**
	 * On a BusinessException, this posts a notice and returns an empty list instead of null.
	 */
	private List<MallActivityInfo> requestPromotions(String... params) {
		List<MallActivityInfo> promotions = null;
		try {
			promotions = this.activity.activityService.queryMallActivities(
					params[0], params[1], params[2]);
		} catch (BusinessException e) {
			Message message = activity.handler.obtainMessage();
			// its own bundle too, so a sync error still queued keeps its text
			Bundle data = new Bundle();
			data.putString("message", "数据访问出现异常!");
			message.setData(data);
			message.sendToTarget();
			promotions = new ArrayList<MallActivityInfo>();
		}
		return promotions;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return this.fetchPromotions((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		List<MallActivityInfo> activities = (List<MallActivityInfo>) result;
		super.onPostExecute(activities);
		activity.hideLoading();
		if (activities != null && activities.size() > 0) {
			for (int i = 0, size = activities.size(); i < size; i++) {
				MallActivityInfo originalInfo = activities.get(i);
				// Each entry's url is built from its id. For example, id 42 ends the query with
				// showId=42&showType=ZXCX.
				originalInfo
						.setUrl("https://mall-server.example/mserver/m/showWXPage.do?clientSign=YOUR_CLIENT_SIGN&showId="
								+ originalInfo.getId() + "&showType=ZXCX");
				// Entries are appended, not replaced, so callers clear activity.activities before
				// starting a reload.
				this.activity.activities.add(originalInfo);
			}
			activity.activityAdapter.notifyDataSetChanged();
		} else {
			// An empty result, including the empty list returned after a query error, also posts
			// this notice.
			Message message = activity.handler.obtainMessage();
			data.putString("message", "暂无数据!");
			message.setData(data);
			message.sendToTarget();
		}
		// The first load that finishes triggers the category load. Later loads skip it once
		// catelogAdapter is set.
		if (activity.catelogAdapter == null) {
			new CatelogLoadTask(activity).execute(new Void[0]);
		}
	}
}
