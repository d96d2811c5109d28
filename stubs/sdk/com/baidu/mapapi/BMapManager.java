// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). No map service: init/start/stop only keep their state.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final MKLocationManager locationManager;
	private boolean started;

	public BMapManager(Context context) {
		locationManager = new MKLocationManager(context);
	}

	/**
	 * The key and listener are ignored and no network or permission state is ever reported; the
	 * Baidu SDK checks the key and answers through the listener.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		started = true;
		return true;
	}

	public boolean stop() {
		started = false;
		return true;
	}

	public boolean isStarted() {
		return started;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
