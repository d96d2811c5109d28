// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). Hands on to the platform's GPS location service.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private final Context context;
	private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the platform's GPS provider feeds the listener, with a 1000 ms minimum interval on the
	 * main looper; the Baidu SDK also locates by network. A last known fix is passed on at once,
	 * before this returns.
	 */
	public boolean requestLocationUpdates(final LocationListener listener) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		android.location.LocationListener forward = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		listeners.put(listener, forward);
		lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, forward, Looper.getMainLooper());
		Location last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (last != null) {
			listener.onLocationChanged(last);
		}
		return true;
	}

	public boolean removeUpdates(LocationListener listener) {
		android.location.LocationListener forward = listeners.remove(listener);
		if (forward != null) {
			((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(forward);
		}
		return true;
	}
}
