/*
 * Records only the first location fix as the activity's current point, converting degrees to the
 * map's integer microdegrees, and starts a reverse-geocode lookup of its address.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.location.Location;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;

/**
 * 当前位置更新监听器
 */
final class LocationUpdateListener implements LocationListener {
	final ShopMapLoctionActivity activity;

	LocationUpdateListener(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	public final void onLocationChanged(Location location) {
		if (location != null && activity.currentPoint == null) {
			activity.currentPoint = new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			activity.search.reverseGeocode(activity.currentPoint);
		}
	}
}
