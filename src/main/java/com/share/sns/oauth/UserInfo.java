/*
 * Common base for the platform user records that Gson fills in, with four abstract getters for id,
 * name, head image URL and location. create returns an empty subclass instance for an SnsType, and
 * toString prints the four values.
 */
package com.share.sns.oauth;

import java.io.Serializable;

import com.share.sns.SnsType;

/**
 * 获取SNS平台用户信息父类
 */
public abstract class UserInfo implements Serializable 
{
	/**
	 * 根据SNS类型，获取用户信息
	 * @param snsType SNS类型
	 * @return 对应平台的用户信息
	 */
	public static UserInfo create(SnsType snsType)
	{
		UserInfo userInfo = null;
		// A null snsType throws here; each current constant gets its own subclass, so none of them
		// returns null.
		switch (snsType) {
		case SINA:
			userInfo = new SinaUser();
			break;
		case TENCENT:
			userInfo = new TencentUser();
			break;
		case RENREN:
			userInfo = new RenrenUser();
			break;
		}
		return userInfo;
	}
	
	public abstract String getId();
	public abstract String getName();
	public abstract String getHeadUrl();
	public abstract String getLocation();
	
	@Override
	public String toString() {
		// Builds four newline-separated key=value lines from the getters, so each subclass's
		// fallbacks, such as the name from screen_name or nick, show up here.
		String ret = "";
		ret += "uid=" + getId();
		ret += "\n";
		ret += "name=" + getName();
		ret += "\n";
		ret += "location=" + getLocation();
		ret += "\n";
		ret += "header=" + getHeadUrl();
		
		return ret;
	}
}
