// Stand-in for the Baidu Map SDK 1.x (com.baidu.mapapi; the SDK jar can't be had).
package com.baidu.mapapi;

public class MKPoiInfo {
	public String city;
	public GeoPoint pt;
}
