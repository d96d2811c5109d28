/*
 * Receives the reverse-geocoding result that starts when the first location fix arrives. On
 * success it stores the address string on the activity for later route planning, and on failure it
 * shows a long toast. Every other search callback is ignored.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;

/**
 * 地址搜索监听器
 */
final class AddressSearchListener implements MKSearchListener {
	final ShopMapLoctionActivity activity;

	AddressSearchListener(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onGetAddrResult(MKAddrInfo result, int error) {
		// Error code 0 with a non-null result counts as success; any other combination leaves
		// currentAddress unchanged, so a later navigate press reports that the current position is
		// unknown.
		if (error == 0 && result != null) {
			activity.currentAddress = result.strAddr;
		} else {
			Toast.makeText(activity, "获取当前位置失败!请在室外或区域宽阔的地方使用.",
					Toast.LENGTH_LONG).show();
		}
	}

	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
	}

	public final void onGetPoiDetailSearchResult(int type, int iError) {
	}

	public final void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}

	public final void onGetRGCShareUrlResult(String url, int result) {
	}

	public final void onGetSuggestionResult(MKSuggestionResult result, int iError) {
	}

	public final void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
	}

	public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
	}
}
