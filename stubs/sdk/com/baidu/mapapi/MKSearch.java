// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). There is no map data: a driving search answers one
// direct route from the start node to the end node, and reverse geocoding answers the point's coordinates as
// its address. Answers arrive on the main looper, as the SDK's do. A node with neither name nor point gives
// error 100 and no result.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class MKSearch {
	private MKSearchListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * The city arguments are ignored, unlike the SDK, which searches within them.
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKDrivingRouteResult result = empty(start) || empty(end) ? null
				: new MKDrivingRouteResult(start, new MKRoutePlan(new MKRoute(start, end)));
		handler.post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(result, result == null ? 100 : 0);
			}
		});
		return 0;
	}

	public int reverseGeocode(GeoPoint point) {
		final MKAddrInfo info = new MKAddrInfo();
		info.geoPt = point;
		// Instead of a street address, strAddr is the coordinates to six decimals: latitudeE6
		// 39915000 and longitudeE6 116404000 give "39.915000,116.404000". Locale.US keeps the
		// decimal point a dot.
		info.strAddr = String.format(Locale.US, "%.6f,%.6f", point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
		handler.post(new Runnable() {
			public void run() {
				listener.onGetAddrResult(info, 0);
			}
		});
		return 0;
	}

	private static boolean empty(MKPlanNode node) {
		return node == null || (node.pt == null && (node.name == null || node.name.length() == 0));
	}
}
