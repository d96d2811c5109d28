// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had). A route between two nodes.
package com.baidu.mapapi;

public class MKRoute {
	private final MKPlanNode start;
	private final MKPlanNode end;

	MKRoute(MKPlanNode start, MKPlanNode end) {
		this.start = start;
		this.end = end;
	}

	public MKPlanNode getStart() {
		return start;
	}

	public MKPlanNode getEnd() {
		return end;
	}
}
