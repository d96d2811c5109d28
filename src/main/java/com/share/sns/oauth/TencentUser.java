/*
 * Gson target for the "data" object that SNSLoginActivity pulls out of a TENCENT user response;
 * the id is the openid string.
 */
package com.share.sns.oauth;

import com.google.gson.annotations.SerializedName;

/**
 * 腾讯微博用户信息
 */
public class TencentUser extends UserInfo {

	@SerializedName("openid")
	protected String openId;
	@SerializedName("name")
	protected String name;
	@SerializedName("nick")
	protected String nick;
	@SerializedName("head")
	protected String headUrl;
	@SerializedName("location")
	protected String location;
	
	@Override
	public final String getId() {
		// Returns null when openid is missing, unlike the SINA and RENREN subclasses, which return
		// text.
		return openId;
	}

	@Override
	public final String getName() {
		// Uses nick when name is missing.
		return name != null ? name : nick; 
	}

	@Override
	public final String getHeadUrl() {
		return headUrl;
	}

	@Override
	public final String getLocation() {
		return location;
	}
}
