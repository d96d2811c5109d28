// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had).
package com.baidu.mapapi;

public class MKDrivingRouteResult {
	private final MKPlanNode start;
	private final MKRoutePlan plan;
	private final MKRouteAddrResult addrResult = new MKRouteAddrResult();

	MKDrivingRouteResult(MKPlanNode start, MKRoutePlan plan) {
		this.start = start;
		this.plan = plan;
	}

	/**
	 * The index is ignored: every index gives the one plan, where the SDK holds a list of plans.
	 */
	public MKRoutePlan getPlan(int index) {
		return plan;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKRouteAddrResult getAddrResult() {
		return addrResult;
	}
}
