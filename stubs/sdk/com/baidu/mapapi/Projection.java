// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). A flat projection around the view's centre point (2^zoom pixels per 360 degrees x 256).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView view;

	Projection(MapView view) {
		this.view = view;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		MapController c = view.getController();
		GeoPoint center = c.center != null ? c.center : point;
		// One flat scale for both axes: at zoom 12, 1000 microdegrees east of the centre is 1000 *
		// 256 * 4096 / 360e6 = 2.9, so 2 px right; with no centre set the point lands mid-view.
		double scale = 256.0 * (1 << c.zoom) / 360e6;
		out.x = view.getWidth() / 2 + (int) ((point.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = view.getHeight() / 2 - (int) ((point.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}
}
