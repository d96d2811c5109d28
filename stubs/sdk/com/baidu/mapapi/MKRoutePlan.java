// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had).
package com.baidu.mapapi;

public class MKRoutePlan {
	private final MKRoute route;

	MKRoutePlan(MKRoute route) {
		this.route = route;
	}

	/**
	 * Every index gives the one route, where the SDK keeps a list of routes.
	 */
	public MKRoute getRoute(int index) {
		return route;
	}
}
