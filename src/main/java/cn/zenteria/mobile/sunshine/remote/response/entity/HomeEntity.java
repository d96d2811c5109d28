/*
 * Holds two lists on Entity: sunUrls of HomeItem and sunUrlsType of HomeItemType. Each getter
 * returns the stored list itself, so a caller's changes to it show up here, and either list is
 * null until set.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

import java.util.List;

public class HomeEntity extends Entity{

	private static final long serialVersionUID = 8645578733349997011L;
	
	private List<HomeItem> sunUrls;
	
	private List<HomeItemType> sunUrlsType;

	public List<HomeItem> getSunUrls() {
		return sunUrls;
	}

	public List<HomeItemType> getSunUrlsType() {
		return sunUrlsType;
	}

	public void setSunUrls(List<HomeItem> sunUrls) {
		this.sunUrls = sunUrls;
	}

	public void setSunUrlsType(List<HomeItemType> sunUrlsType) {
		this.sunUrlsType = sunUrlsType;
	}
}
