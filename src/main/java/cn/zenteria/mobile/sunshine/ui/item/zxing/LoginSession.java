/*
 * Takes a snapshot of AppConstants.memberId at call time. A session built earlier keeps its id
 * even if the global value later changes.
 */
package cn.zenteria.mobile.sunshine.ui.item.zxing;

import cn.zenteria.mobile.sunshine.config.AppConstants;

/**
 * 当前登录的会员；未登录时 current() 返回 null
 */
final class LoginSession {
	final String memberId;

	private LoginSession(String memberId) {
		this.memberId = memberId;
	}

	static LoginSession current() {
		// A null and an empty id both count as not logged in.
		if (AppConstants.memberId == null || AppConstants.memberId.equals("")) {
			return null;
		}
		return new LoginSession(AppConstants.memberId);
	}
}
