/*
 * Map engine listener that shows a long toast on every network or permission callback, whatever
 * the error code is.
 */
package cn.zenteria.mobile.comm.core;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎状态监听：网络或授权出错时提示
 */
public class MapListener implements MKGeneralListener {
	private final Context context;

	public MapListener(Context context) {
		this.context = context;
	}

	@Override
	public void onGetNetworkState(int error) {
		Toast.makeText(context, "网络出错，地图无法加载", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onGetPermissionState(int error) {
		Toast.makeText(context, "地图授权Key错误", Toast.LENGTH_LONG).show();
	}
}
