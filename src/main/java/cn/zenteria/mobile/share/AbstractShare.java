/*
 * Reads a stored access token for a platform from the app preference file. The key is the enum
 * name followed by access_token, for example QQaccess_token. A missing entry gives null, and
 * activity must be set first.
 */
package cn.zenteria.mobile.share;

import android.app.Activity;
import android.content.Context;

import cn.zenteria.mobile.sunshine.config.AppConstants;

/**
 * 分享基类：令牌按平台保存在应用的偏好文件中，键为平台名加 access_token
 */
public abstract class AbstractShare {

	protected Activity activity;

	protected String getAccessToken(PlatformType type) {
		return activity.getSharedPreferences(AppConstants.appName, Context.MODE_PRIVATE)
				.getString(type + "access_token", null);
	}
}
