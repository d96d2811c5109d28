/*
 * Base for per-platform OAuth settings. create picks SinaProvider, TencentProvider or
 * RenrenProvider by SnsType. Each subclass returns the key, secret and callback from the given
 * OAuthParams, a fixed API URL, and an authorize URL built from those values.
 */
package com.share.sns.oauth;

import java.io.Serializable;

import com.share.sns.SnsType;

/**
 * 获取SNS平台鉴权api
 */
public abstract class AuthProvider implements Serializable {
	
	/**
	 * 获取SNS对应鉴权Provider 
	 * @param snsType SNS类型 如：新浪、腾讯
	 * @param auth SNS鉴权参数 如：appKey、appSecret、回调URL
	 * @return AuthProvider
	 */
	public static AuthProvider create(SnsType snsType, OAuthParams auth){
		AuthProvider provider = null;
		// A null snsType throws here; each of the three current constants has a case, so none of
		// them returns null.
		switch (snsType) {
		case SINA:
			provider = new SinaProvider(auth);
			break;
		case TENCENT:
			provider = new TencentProvider(auth);
			break;
		case RENREN:
			provider = new RenrenProvider(auth);
			break;
		}
		return provider;
	}
	
	public abstract String getAppKey();
	public abstract String getAppSecret();
	public abstract String getApiUrl();
	public abstract String getCallbackUrl();
	public abstract String getAuthorizeUrl();
}
