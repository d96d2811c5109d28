// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had).
package com.baidu.mapapi;

public class MapController {
	GeoPoint center;
	int zoom = 12;

	public int setZoom(int zoom) {
		// Kept unclamped, unlike the SDK's zoom levels; Projection shifts 1 by it, so only 0 to 30
		// work.
		this.zoom = zoom;
		return zoom;
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public GeoPoint getCenter() {
		return center;
	}
}
