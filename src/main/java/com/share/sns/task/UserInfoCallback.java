/*
 * isSuccess tells whether respond is the response body or an error text.
 */
package com.share.sns.task;

/**
 * 获取用户信息的回调，在主线程调用
 */
public interface UserInfoCallback {
	void onUserInfoResult(boolean isSuccess, String respond);
}
