// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
