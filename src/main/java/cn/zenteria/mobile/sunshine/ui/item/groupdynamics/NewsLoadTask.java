/*
 * Loads news for the home screen away from the main thread and then builds the screen.
 * doInBackground syncs from the server when the network is available, then reads the local store
 * in either case. Service errors go as messages to the activity's ToastHandler. onPostExecute, on
 * the main thread, splits items by news type into banner and list items and fills the banner
 * flipper and indicator. It shows the first banner, starts rotation for two or more banners and
 * puts in a new list adapter.
 */
package cn.zenteria.mobile.sunshine.ui.item.groupdynamics;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.adapter.NewsListAdapter;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.GroupDynamicNewsInfo;

import java.util.List;

/**
 * 分页加载集团新闻的异步任务类
 */
final class NewsLoadTask extends AsyncTask<Object, Object, Object> {
	final GroupDynamicsActivity activity;
	/**
	 * Obtained up front from the activity's handler; the sync error path fills and sends it.
	 */
	Message message;
	Bundle data;

	NewsLoadTask(GroupDynamicsActivity activity) {
		this.activity = activity; 
		// A sent Message cannot be sent again, so the local load obtains a fresh one for its error.
		message = activity.messageHandler.obtainMessage();
		data = new Bundle();
	}

	private List<GroupDynamicNewsInfo> fetchNews() {
		List<GroupDynamicNewsInfo> result = null;
		message.setData(data);
		// When offline, only the local store is read.
		if (!activity.isNetworkAvailable()) {
			result = fetchNewsOnly();
		} else {
			try {
				// A failed sync does not stop the local load below, so stored news still shows.
				activity.newsService.syncGroupNews();
			} catch (Exception ex) {
				if (ex instanceof ServiceError) {
					ServiceError serviceError = (ServiceError) ex;
					// A ServiceError with code "03" is not reported; other codes send their detail
					// for a toast, and exceptions that are not ServiceError are dropped.
					if (!"03".equals(serviceError.getCode())) {
						data.putString("code", serviceError.getCode());
						data.putString("message", serviceError.getDetail());
						message.setData(data);
						message.sendToTarget();
					}
				}
			}
			result = fetchNewsOnly();
		}
		return result;
	}

	private List<GroupDynamicNewsInfo> fetchNewsOnly() {
		List<GroupDynamicNewsInfo> result = null;
		try {
			// Stays null when loading fails, and onPostExecute then builds nothing.
			result = activity.newsService.loadGroupNews();
		} catch (Exception ex) {
			if (ex instanceof ServiceError) {
				ServiceError serviceError = (ServiceError) ex;
				message = activity.messageHandler.obtainMessage();
				data = new Bundle();
				data.putString("code", serviceError.getCode());
				data.putString("message", serviceError.getDetail());
				message.setData(data);
				message.sendToTarget();
			}
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchNews();
	}

	@Override
	protected void onPostExecute(Object result) {
		List<GroupDynamicNewsInfo> listViewData = (List<GroupDynamicNewsInfo>) result;
		super.onPostExecute(listViewData);
		// Hidden whether or not data arrived.
		activity.hideLoading();
		if (listViewData != null) {
			activity.bannerList.clear();
			activity.newsList.clear();
			int count = listViewData.size();
			for (int i = 0; i < count; i++) {
				GroupDynamicNewsInfo tempItem = listViewData.get(i);
				// Items with an empty type, or a type other than BANNER or LIST, go into neither
				// list and are not shown.
				if (!TextUtils.isEmpty(tempItem.getNewsType())) {
					if (tempItem.getNewsType().equals("BANNER")) {
						activity.bannerList.add(tempItem);
					} else if (tempItem.getNewsType().equals("LIST")) {
						activity.newsList.add(tempItem);
					}
				}
			}
			// Banner items first, then list items; indexOfNews and the detail screen positions
			// depend on this order.
			activity.allNews.addAll(activity.bannerList);
			activity.allNews.addAll(activity.newsList);

			// 加载广告滚动视图列表
			activity.bannerFlipper.removeAllViews();
			activity.indicatorGroup.removeAllViews();
			if (activity.bannerList != null && !activity.bannerList.isEmpty()) {
				RadioButton tempRadioButton;
				ImageView tempImageView;
				LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				// Indicator buttons are a fixed 25 by 25 pixels, not scaled for density.
				LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
						25, 25);
				// Views are added in bannerList order, so the flipper's displayed child index is
				// also the bannerList index.
				for (GroupDynamicNewsInfo newsItem : activity.bannerList) {
					tempImageView = new ImageView(activity);
					tempImageView.setLayoutParams(imageParams);
					tempImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					activity.imageLoader.displayImage(newsItem.getImageUrls(), tempImageView, activity.imageOptions);
					activity.bannerFlipper.addView(tempImageView);
				}

				// One radio button per banner, in the same order, so selectIndicator(i) marks the
				// i-th banner.
				for (int i = 0; i < activity.bannerList.size(); i++) {
					tempRadioButton = new RadioButton(activity);
					tempRadioButton.setButtonDrawable(R.drawable.selector_banner_bg);
					tempRadioButton.setGravity(Gravity.CENTER);
					tempRadioButton.setLayoutParams(radioParams);
					tempRadioButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
					tempRadioButton.setPadding(0, 0, 0, 0);
					activity.indicatorGroup.addView(tempRadioButton);
				}

				activity.selectIndicator(0);
				activity.showTitleAt(0);

				// A single banner never rotates; a thread starts only when none has been created
				// yet or the current one reports itself interrupted.
				if (activity.bannerList.size() > 1
						&& (activity.bannerThread == null || activity.bannerThread.isInterrupted())) {
					activity.bannerThread = new Thread(new BannerRotateTask(activity));
					activity.bannerThread.setName("BannerAdvertisementThread");
					activity.bannerThread.start();
				}
			}

			// A new adapter over the refilled newsList takes the place of the one set in initData.
			activity.newsAdapter = new NewsListAdapter(activity, activity.newsList);
			activity.listView.setAdapter(activity.newsAdapter);
			activity.newsAdapter.notifyDataSetChanged();
		}
	}

}
