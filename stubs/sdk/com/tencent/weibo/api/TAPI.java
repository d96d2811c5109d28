// Stand-in for the Tencent Weibo SDK (the SDK jar can't be had). TAPI: posts a weibo. There is no Tencent
// server: a post made with an access token (which only a stored authorisation gives) is recorded and answered
// ok; without a token the answer is an error.
package com.tencent.weibo.api;

import android.graphics.Bitmap;

import com.tencent.weibo.oauthv2.OAuthV2;

import java.util.ArrayList;
import java.util.List;

public class TAPI {
	/**
	 * Static and shared by every instance; nothing here clears it.
	 */
	public static final List<String> posts = new ArrayList<String>();

	public TAPI(String oauthVersion) {
	}

	public String add(OAuthV2 oauth, String format, String content, String clientIp) throws Exception {
		return post(oauth, content);
	}

	public String addPic(OAuthV2 oauth, String format, String content, String clientIp, Bitmap pic) throws Exception {
		return post(oauth, content);
	}

	public String addPic(OAuthV2 oauth, String format, String content, String clientIp, String picPath) throws Exception {
		return post(oauth, content);
	}

	public String addPic(OAuthV2 oauth, String format, String content, String clientIp, String longitude, String latitude,
			byte[] pic, String syncFlag) throws Exception {
		return post(oauth, content);
	}

	/**
	 * Format, client IP and picture are ignored: the answer is always JSON and only the text is
	 * kept, where the SDK uploads the picture and answers in the format asked.
	 */
	private static String post(OAuthV2 oauth, String content) {
		if (oauth.getAccessToken() == null || oauth.getAccessToken().length() == 0) {
			return "{\"errcode\":-1,\"msg\":\"access_token is missing\",\"ret\":3}";
		}
		posts.add(content);
		return "{\"errcode\":0,\"msg\":\"ok\",\"ret\":0}";
	}
}
