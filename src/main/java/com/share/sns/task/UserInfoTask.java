/*
 * A worker thread fetches the user profile for one platform. The URL comes from AuthProvider, and
 * the parameters depend on snsType. The result, whether body or error text, is posted to the main
 * looper, where the callback receives it. The callback must be set before start().
 */
package com.share.sns.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import cn.zenteria.mobile.comm.exception.NetworkException;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;

import com.share.sns.SnsType;
import com.share.sns.oauth.AccessToken;
import com.share.sns.oauth.AuthProvider;
import com.share.sns.oauth.OAuthParams;

/**
 * 获取SNS平台用户信息的线程：新浪、腾讯以GET请求，人人网以POST请求其REST接口；
 * 结果在主线程回调，没有令牌或请求失败时回调失败
 */
public final class UserInfoTask extends Thread {

	private final SnsType snsType;
	private final AccessToken token;
	private final OAuthParams oauthParams;
	private UserInfoCallback callback;
	/**
	 * Bound to the main looper at construction, so posting from the worker thread reaches the UI
	 * thread whichever thread built the task.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public UserInfoTask(SnsType snsType, AccessToken token, OAuthParams oauthParams) {
		this.snsType = snsType;
		this.token = token;
		this.oauthParams = oauthParams;
	}

	public final void setCallback(UserInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		boolean isSuccess = false;
		String respond;
		// Without a token no request is made, and the callback gets false with a fixed message.
		if (token == null) {
			respond = "no access token";
		} else {
			try {
				respond = request();
				isSuccess = true;
			} catch (NetworkException e) {
				respond = e.getMessage();
			}
		}
		// Final copies let the anonymous Runnable capture the outcome.
		final boolean success = isSuccess;
		final String result = respond;
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread, and reads callback when the post runs.
				callback.onUserInfoResult(success, result);
			}
		});
	}

	private String request() {
		String url = AuthProvider.create(snsType, oauthParams).getApiUrl();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// SINA and TENCENT are sent as GET requests with their own parameter sets. Every other
		// type falls to the default POST with REST-style method, version and format parameters.
		switch (snsType) {
		case SINA:
			params.add(new BasicNameValuePair("access_token", token.getAccessToken()));
			params.add(new BasicNameValuePair("uid", token.getUid()));
			return HttpGetClient.get(url, params);
		case TENCENT:
			params.add(new BasicNameValuePair("format", "json"));
			params.add(new BasicNameValuePair("oauth_consumer_key", oauthParams.getAppKey()));
			params.add(new BasicNameValuePair("access_token", token.getAccessToken()));
			params.add(new BasicNameValuePair("openid", token.getUid()));
			params.add(new BasicNameValuePair("oauth_version", "2.a"));
			return HttpGetClient.get(url, params);
		default:
			params.add(new BasicNameValuePair("method", "users.getInfo"));
			params.add(new BasicNameValuePair("v", "1.0"));
			params.add(new BasicNameValuePair("format", "JSON"));
			params.add(new BasicNameValuePair("access_token", token.getAccessToken()));
			return HttpPostClient.post(url, params);
		}
	}
}
