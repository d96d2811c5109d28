/*
 * Draws planned routes on the activity's map after navigation has replaced the original search
 * object. Driving, transit and walking results each clear all overlays, add one overlay built from
 * the first plan, redraw the map and pan to the start point. A failed driving search that still
 * carries candidate start and end places is retried with the first candidate of each. The retry
 * reuses the same search object, so its result comes back here. Any other failure shows a
 * not-found toast.
 */
package cn.zenteria.mobile.sunshine.ui.item.map;

import android.widget.Toast;

import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;

/**
 * 路线搜索监听器
 */
final class RouteSearchListener implements MKSearchListener {
	/**
	 * Becomes the search listener once navigation starts. It draws driving, transit or walking
	 * routes, and keeps an address result that arrives late as the current address.
	 */
	final ShopMapLoctionActivity activity;

	RouteSearchListener(ShopMapLoctionActivity activity) {
		this.activity = activity;
	}

	public final void onGetAddrResult(MKAddrInfo result, int iError) {
		// The first fix's address may still be due when navigation replaces the search.
		if (iError == 0 && result != null) {
			activity.currentAddress = result.strAddr;
		}
	}

	public final void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	public final void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
		if (iError == 0 && result != null) {
			RouteOverlay overlay = new RouteOverlay(activity, activity.mapView);
			overlay.setData(result.getPlan(0).getRoute(0));
			// Clearing the overlays also removes the shop marker and the my-location overlay added
			// by the activity, so only the route stays visible.
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(overlay);
			activity.mapView.invalidate();
			activity.mapView.getController().animateTo(result.getStart().pt);
		} else {
			// When names in the driving request could not be matched to one place, the result can
			// still list candidate places; both the start and end lists must be non-empty before
			// their first entries are used.
			if (result != null && result.getAddrResult().mStartPoiList != null
					&& !result.getAddrResult().mStartPoiList.isEmpty()
					&& result.getAddrResult().mEndPoiList != null
					&& !result.getAddrResult().mEndPoiList.isEmpty()) {
				try {
					MKPoiInfo startPoI = result.getAddrResult().mStartPoiList.get(0);
					MKPoiInfo endPoI = result.getAddrResult().mEndPoiList.get(0);
					// The retry replaces the activity's plan nodes with coordinate-only nodes, so
					// the new search goes by point rather than by name; a retry that fails the
					// same way passes through this branch again.
					activity.startNode = new MKPlanNode();
					activity.startNode.pt = startPoI.pt;
					activity.endNode = new MKPlanNode();
					activity.endNode.pt = endPoI.pt;
					activity.search.drivingSearch(startPoI.city, activity.startNode, endPoI.city,
							activity.endNode);
				} catch (Exception e) {
					Toast.makeText(activity.getContext(), "抱歉,未找到结果", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			} else {
				Toast.makeText(activity.getContext(), "抱歉,未找到结果", Toast.LENGTH_LONG).show();
			}
		}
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
		if (iError == 0 && result != null) {
			TransitOverlay overlay = new TransitOverlay(activity, activity.mapView);
			// Transit draws the whole first plan, while driving and walking draw only the first
			// route of the first plan.
			overlay.setData(result.getPlan(0));
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(overlay);
			activity.mapView.invalidate();
			activity.mapView.getController().animateTo(result.getStart().pt);
		} else {
			Toast.makeText(activity.getContext(), "抱歉,未找到结果", Toast.LENGTH_LONG).show();
		}
	}

	public final void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
		if (iError == 0 && result != null) {
			RouteOverlay overlay = new RouteOverlay(activity, activity.mapView);
			overlay.setData(result.getPlan(0).getRoute(0));
			activity.mapView.getOverlays().clear();
			activity.mapView.getOverlays().add(overlay);
			activity.mapView.invalidate();
			activity.mapView.getController().animateTo(result.getStart().pt);
		} else {
			Toast.makeText(activity.getContext(), "抱歉,未找到结果", Toast.LENGTH_LONG).show();
		}
	}
}
