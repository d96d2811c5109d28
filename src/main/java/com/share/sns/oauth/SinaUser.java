/*
 * Gson target for the SINA user JSON; it maps id, name, screen_name, profile_image_url and
 * location onto the UserInfo getters.
 */
package com.share.sns.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * 新浪用户信息
 */
public class SinaUser extends UserInfo {

	@SerializedName("id")
	protected String id;
	@SerializedName("name")
	protected String name;//用户名
	@SerializedName("screen_name")
	protected String screenName;//显示名称
	@SerializedName("profile_image_url")
	protected String profileImageUrl;//头像地址
	@SerializedName("location")
	protected String location;//用户所在地
	
	@Override
	public final String getId() {
		// Concatenating with "" turns a missing id into the text "null".
		return id + "";
	}

	@Override
	public final String getName() {
		// Falls back to screen_name when name is absent from the JSON.
		return name != null ? name : screenName;
	}

	@Override
	public final String getHeadUrl() {
		return profileImageUrl;
	}

	@Override
	public final String getLocation() {
		return location;
	}
}
