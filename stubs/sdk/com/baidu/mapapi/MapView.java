// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). No map is drawn: the view keeps its overlays, centre and zoom.
package com.baidu.mapapi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController();
	private final Projection projection = new Projection(this);
	private boolean builtInZoomControls;
	private boolean drawOverlayWhenZooming;
	private boolean doubleClickZooming;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Children are never laid out, unlike the SDK's MapView, which places child views at their map
	 * points.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	/**
	 * These three settings are only kept: no zoom controls appear and no gesture or double tap
	 * zooms the map.
	 */
	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	public void setDrawOverlayWhenZooming(boolean on) {
		drawOverlayWhenZooming = on;
	}

	public void setDoubleClickZooming(boolean on) {
		doubleClickZooming = on;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}
}
