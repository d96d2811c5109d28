/*
 * Background load of the home page for HomeActivity: doInBackground refreshes the cache from the
 * server when a network is available, then reads the cached home entity. onPostExecute runs on the
 * UI thread, hides the loading indicator and, if data arrived, sorts it into tiles and banners and
 * starts both banner scrollers. It reads and writes the activity's fields directly, so the
 * activity must have created homeDataService and the banner lists before calling execute.
 */
package cn.zenteria.mobile.sunshine.ui.item.home;

import android.os.AsyncTask;
import android.os.Message;

import cn.zenteria.mobile.sunshine.remote.response.entity.HomeEntity;
import cn.zenteria.mobile.sunshine.remote.response.entity.HomeItemType;

import com.rendatia.common.view.AutoScroller;

final class HomeEntityTask extends AsyncTask<Void, HomeEntity, HomeEntity> {

	final HomeActivity activity;

	HomeEntityTask(HomeActivity activity) {
		super();
		this.activity = activity;
	}
	/**
	 * A failed refresh is only printed, so any cached data is still read; a failed cache read
	 * posts message 5 to the activity's handler and returns null.
	 */
	private HomeEntity loadHomeEntity() {
		HomeEntity entity = null;
		if (activity.isNetworkAvailable()) {
			try {
				activity.homeDataService.refreshHome();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			
			entity = activity.homeDataService.loadCachedHome();
			
		} catch (Exception e) {
			Message message = activity.messageHandler.obtainMessage();
			message.what = 5;
			message.sendToTarget();
			e.printStackTrace();
		}
		return entity;
	}

	@Override
	protected final HomeEntity doInBackground(Void... params) {
		return loadHomeEntity();
	}

	@Override
	protected final void onPostExecute(HomeEntity result) {
		super.onPostExecute(result);
		activity.hideLoading();
		if (null != result) {
			activity.classifyHomeItems(result.getSunUrls());
			
			activity.topBannerView.setImages(activity.topBannerItems);
			activity.topBannerView.refresh();
			// The first load creates the scroller and schedules its first scroll; later loads
			// restart the existing scroller and set its delays again. With the default interval of
			// 3, both delays are 3000 ms.
			if(activity.topSliderTimer==null){
				activity.topSliderTimer = new AutoScroller(activity.topBannerView);
				activity.topSliderTimer.start();
	    		activity.topSliderTimer.setDelays(activity.topBannerInterval*1000, activity.topBannerInterval*1000);  //设置滚动间隔和初始延时
	    		activity.topSliderTimer.scheduleNext();
			}else{
				activity.topSliderTimer.start();
	    		activity.topSliderTimer.setDelays(activity.topBannerInterval*1000, activity.topBannerInterval*1000);
			}
    		
    		
    		
    		
			activity.bottomBannerView.setImages(activity.bottomBannerItems);
			activity.bottomBannerView.refresh();
			if(activity.bottomSliderTimer==null){
				activity.bottomSliderTimer = new AutoScroller(activity.bottomBannerView);
	    		 activity.bottomSliderTimer.start();
	    		activity.bottomSliderTimer.setDelays(activity.bottomBannerInterval*1000, activity.bottomBannerInterval*1000);  //设置滚动间隔和初始延时
	    		activity.bottomSliderTimer.scheduleNext();
			}else{
				activity.bottomSliderTimer.start();
	    		activity.bottomSliderTimer.setDelays(activity.bottomBannerInterval*1000, activity.bottomBannerInterval*1000);
			}
			// Intervals read here apply to the next load, because the scrollers above were already
			// configured with the earlier values.
			if(result.getSunUrlsType() != null && !result.getSunUrlsType().isEmpty()){
				for(HomeItemType item : result.getSunUrlsType()){
					if(item.getTypeCode()!=null && "LBT".equals(item.getTypeCode())){
						activity.topBannerInterval = item.getChangeTime();
					}
					if(item.getTypeCode()!=null && "TMH".equals(item.getTypeCode())){
						activity.bottomBannerInterval = item.getChangeTime();
					}
				}
			}
			
		}

	}
}
