// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). Never produced: the stand-in answers driving searches only.
package com.baidu.mapapi;

public class MKTransitRouteResult {
	private MKPlanNode start;
	private MKTransitRoutePlan plan;

	public MKTransitRoutePlan getPlan(int index) {
		return plan;
	}

	public MKPlanNode getStart() {
		return start;
	}
}
