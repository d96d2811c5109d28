/*
 * Loads the shop record in the background and then, on the UI thread, fills the activity with the
 * address text, the shop coordinates, the map center and a marker overlay. The loading indicator
 * is shown before the query and hidden afterwards, whatever the outcome. A lookup that throws
 * BusinessException yields null, and then nothing changes on screen except that the indicator is
 * hidden.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.graphics.drawable.Drawable;

import cn.zenteria.mobile.comm.async.BackgroundTask;
import cn.zenteria.mobile.comm.exception.BusinessException;
import cn.zenteria.mobile.sunshine.R;
import cn.zenteria.mobile.sunshine.remote.response.entity.MallInfo;

import com.baidu.mapapi.GeoPoint;

final class ShopInfoLoader extends BackgroundTask {
	final ShopMapLoctionActivity activity;

	ShopInfoLoader(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	/**
	 * params[0] is the shop number passed from initListeners; a null from findMall and a
	 * BusinessException both reach onPostExecute as null.
	 */
	private MallInfo queryShop(String[] params) {
		MallInfo shopInfo = null;
		try {
			shopInfo = activity.shopService.findMall(params[0]);
		} catch (BusinessException e) {
			return shopInfo;
		}
		return shopInfo;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return queryShop((String[]) params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		activity.showLoading();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MallInfo shopInfo = (MallInfo) result;
		super.onPostExecute(shopInfo);
		activity.hideLoading();
		if (shopInfo != null) {
			activity.shopInfo = shopInfo;
			if (activity.shopInfo != null) {
				activity.shopAddress = activity.shopInfo.getAddress();
				activity.infoView.setText(activity.shopName + ":" + shopInfo.getAddress());
				Double longitude = null;
				Double latitude = null;
				// Coordinates arrive as decimal-degree strings, and both must be present to set a
				// shop point; for example, latitude 36.6 becomes 36600000 microdegrees.
				if (shopInfo.getLongitude() != null && !shopInfo.getLongitude().equals("")) {
					longitude = Double.parseDouble(shopInfo.getLongitude());
				}
				if (shopInfo.getLatitude() != null && !shopInfo.getLatitude().equals("")) {
					latitude = Double.parseDouble(shopInfo.getLatitude());
				}
				if (longitude != null && latitude != null) {
					activity.shopPoint = new GeoPoint((int) (latitude * 1E6),
							(int) (longitude * 1E6));
					// ShopOverlay reads shopPoint and shopInfo on every draw, so it is added only
					// after both are set.
					activity.mapView.getController().setCenter(activity.shopPoint);
					// 添加门店图标
					activity.mapView.getOverlays().add(new ShopOverlay(activity));
					Drawable drawable = activity.getResources().getDrawable(R.drawable.location_tag);
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
				}
				activity.setTitleText(activity.shopName);
			}
		}
	}
}
