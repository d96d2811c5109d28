/*
 * Loads the recommendation list for one mall id. Online, it first syncs the local store from the
 * server and then reads the list from the store; offline it only reads. A ServiceError becomes a
 * toast message to the activity's handler, and the list found is appended to the activity's list
 * on the UI thread.
 */
package cn.zenteria.mobile.sunshine.ui.item.recommend;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.BoutiqueRecommendInfo;

import java.util.List;

final class RecommendListTask extends AsyncTask {
	final BrandRecommendActivity activity;
	Message message;
	Bundle bundle;

	RecommendListTask(BrandRecommendActivity activity) {
		this.activity = activity;
		// One message is obtained per task, for the sync's error; a Message may be sent only once,
		// so the local fetch's error takes its own.
		this.message = activity.handler.obtainMessage();
		this.bundle = new Bundle();
	}

	private List<BoutiqueRecommendInfo> loadRecommendList(String... params) {
		this.message.setData(this.bundle);
		// Offline, no sync happens and the message obtained in the constructor is never sent.
		if (!this.activity.isNetworkAvailable()) {
			return fetchRecommendList(params);
		}
		try {
			this.activity.recommendService.syncBoutiqueRecommends(params[0]);
		} catch (Exception e) {
			if ((e instanceof ServiceError)) {
				ServiceError ex = (ServiceError) e;
				this.bundle.putString("code", ex.getCode());
				this.bundle.putString("message", ex.getDetail());
				this.message.setData(this.bundle);
				this.message.sendToTarget();
			}
		}
		return fetchRecommendList(params);
	}

	private List<BoutiqueRecommendInfo> fetchRecommendList(String... params) {
		try {
			return this.activity.recommendService.getBoutiqueRecommends(params[0]);
		} catch (Exception e) {
			if ((e instanceof ServiceError)) {
				ServiceError ex = (ServiceError) e;
				// A fresh message and bundle: the sync's error message may already be sent.
				Message message = this.activity.handler.obtainMessage();
				Bundle bundle = new Bundle();
				bundle.putString("code", ex.getCode());
				bundle.putString("message", ex.getDetail());
				message.setData(bundle);
				message.sendToTarget();
			}
		}
		// Reached only after an exception, so onPostExecute then sends the no-data toast.
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadRecommendList((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object o) {
		List result = (List) o;
		super.onPostExecute(result);
		this.activity.hideLoading();
		// For example, a failed sync and a failed read send two error toasts, then the null result
		// adds the no-data toast. Items are appended to what the list already holds.
		if ((result != null) && (result.size() > 0)) {
			int count = result.size();
			for (int i = 0; i < count; i++) {
				BoutiqueRecommendInfo recommend = (BoutiqueRecommendInfo) result.get(i);
				this.activity.recommendList.add(recommend);
			}
		} else {
			Message msg = this.activity.handler.obtainMessage();
			this.bundle.putString("message", "暂无数据!");
			msg.setData(this.bundle);
			msg.sendToTarget();
		}
		this.activity.adapter.notifyDataSetChanged();
	}
}
