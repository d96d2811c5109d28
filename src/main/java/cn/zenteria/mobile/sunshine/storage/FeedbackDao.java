/*
 * Sends a member's contact way and advice to the server together with the device id, and returns
 * the FeedBackInfo from the reply. Nothing is written to the local database.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.FeedBackInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class FeedbackDao extends BaseDao {

	public FeedbackDao(Context context) {
		super(context);
	}

	@SneakyThrows
	public final FeedBackInfo submitFeedback(String memberId,
			String contactWay, String advice) {
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			nameValuePairs.add(new BasicNameValuePair("memberId", memberId));
			nameValuePairs.add(new BasicNameValuePair("contactWay", contactWay));
			nameValuePairs.add(new BasicNameValuePair("advice", advice));
			nameValuePairs.add(new BasicNameValuePair("deviceId", DeviceUtils
					.getDeviceId(context)));
			nameValuePairs.add(new BasicNameValuePair("isCinema", "0"));
			String json = HttpPostClient.post(
					"https://server.example/mserver/m/userAdvice.do", nameValuePairs);
			EntityResponse<FeedBackInfo> response = ResponseParser
					.parseResponse(json, new FeedbackType(this).getType());
			// A missing object in the parsed EntityResponse becomes a ResponseException carrying
			// the server's message, so callers get either a non-null FeedBackInfo or an exception.
			if (response.getObject() == null) {
				throw new ResponseException(response.getMsg());
			}
			return response.getObject();
		} catch (Exception e) {
			throw e;
		} 
	}
}
