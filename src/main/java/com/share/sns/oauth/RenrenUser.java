/*
 * Gson target for one element of the RENREN user array; it maps uid, name, headurl and
 * hometown_location onto the UserInfo getters.
 */
package com.share.sns.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * 人人网用户信息
 */
public class RenrenUser extends UserInfo {

	@SerializedName("uid")
	protected int uid;
	
	@SerializedName("name")
	protected String name;
	
	@SerializedName("headurl")
	protected String headUrl;
	
	@SerializedName("hometown_location")
	protected String homeLocation;
	
	@Override
	public final String getId() {
		// uid is an int, so a missing field reads as "0" rather than null.
		return uid + "";
	}

	@Override
	public final String getName() {
		return name;
	}

	@Override
	public final String getHeadUrl() {
		return headUrl;
	}

	@Override
	public final String getLocation() {
		return homeLocation;
	}
}
