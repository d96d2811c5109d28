/*
 * Loads one mall's information off the main thread and writes it into GoToTheShoppingActivity's
 * views. In the background it refreshes the mall through MallDao when a network is available, then
 * reads the stored record with findMall. On the main thread it fills the text views, appends the
 * comma-separated image URLs and their dots, and starts gallery rotation when there is more than
 * one image.
 */
package cn.zenteria.mobile.sunshine.ui.item.bazaar;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.error.ServiceError;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

final class MallInfoLoadTask extends AsyncTask<String, Void, MallInfo> {
	final GoToTheShoppingActivity activity;
	
	Message message;
	Bundle bundle;
	
	MallInfoLoadTask(GoToTheShoppingActivity activity) {
		this.activity = activity;
		message = activity.handler.obtainMessage();
		bundle = new Bundle();
	}
	
	@Override
	protected MallInfo doInBackground(String... params) {
		return loadMallInfo(params);
	}
	
	private MallInfo loadMallInfo(String... params) {
		/* If the network is not available, skips refreshing the mall information */
		if (!activity.isNetworkAvailable()) {
			return fetchMallInfo(params);
		}
		
		// A failed refresh is only logged. The stored record is still read below, so the screen
		// shows older data rather than nothing.
		try {
			activity.mallInfoService.fetchMall(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fetchMallInfo(params);
	}
	
	private MallInfo fetchMallInfo(String... params) {
		MallInfo mall = null;
		
		try {
			mall = activity.mallInfoService.findMall(params[0]);
		} catch (Exception e) {
			if (e instanceof ServiceError) {
				ServiceError error = (ServiceError) e;
				Message msg = activity.handler.obtainMessage();
				bundle.putString("code", error.getCode());
				bundle.putString("message", error.getDetail());
				msg.setData(bundle);
				msg.what = 4;
				msg.sendToTarget();
			}
			// Any read failure yields an empty MallInfo, so onPostExecute still runs its normal
			// path. A ServiceError also posts its code and detail to the activity's handler as
			// message 4.
			mall = new MallInfo();
		}
		
		return mall;
	}

	@Override	
	protected void onPostExecute(MallInfo mallInfo) {
		super.onPostExecute(mallInfo);
		
		if(mallInfo != null){
			activity.openHoursView.setText(mallInfo.getStartShopHours() + "\n" + mallInfo.getEndShopHours());
			activity.addressView.setText(mallInfo.getAddress());
			activity.busView.setText(mallInfo.getBus());
			activity.contactNumber = mallInfo.getContactNumber();
			activity.phoneButton.setText("\t\t" + activity.contactNumber);
			
			/* If there are images for this mall*/
			if(mallInfo.getImageUrl() != null && !"".equals(mallInfo.getImageUrl())){
				
				// Example: "a.jpg,b.jpg,c.jpg" gives three URLs and three dots with only the first
				// highlighted, imageCount becomes 2, and the rotation thread starts.
				String [] urls = mallInfo.getImageUrl().split(",");
				
				for(String url :urls){
					activity.imageUrls.add(url);
					// One indicator dot per image; the first starts highlighted.
					ImageView dot = new ImageView(activity);
					dot.setBackgroundResource(activity.indicatorViews.isEmpty() ? R.drawable.load_dian_down : R.drawable.load_dian_up);
					activity.indicatorLayout.addView(dot);
					activity.indicatorViews.add(dot);
				}
				
			}
			activity.galleryAdapter.notifyDataSetChanged();//通知图片轮换器刷新图片
			activity.imageCount = activity.imageUrls.size() - 1;
			// A single image gives imageCount 0 and no URLs gives -1; neither starts rotation.
			if (activity.imageCount > 0) {
				new Thread(new GalleryRotateTask(activity)).start();
			}
			
			activity.hideLoading();
		}
	}
}
