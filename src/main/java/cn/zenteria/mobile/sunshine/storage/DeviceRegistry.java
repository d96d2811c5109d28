/*
 * Registers a device with the server by posting its identifier, its type and, when a member is
 * logged in, the member id. It then returns the raw response text unparsed. registerDevice is
 * static and uses no BaseDao state.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;
import android.util.Log;

import cn.zenteria.mobile.comm.remote.http.HttpPostClient;
import cn.zenteria.mobile.sunshine.config.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 设备注册
 */
public final class DeviceRegistry extends BaseDao {

	public DeviceRegistry(Context context) {
		super(context);
	}

	/**
	 * 设备注册
	 */
	public static String registerDevice(String deviceIdentifier, String deviceType) {

		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign",
					"YOUR_CLIENT_SIGN"));
			// The same identifier is sent under three names: deviceIdentifier, deviceToken and
			// deviceId.
			params.add(new BasicNameValuePair("deviceIdentifier",
					deviceIdentifier));
			params.add(new BasicNameValuePair("deviceToken",
					deviceIdentifier));
			params.add(new BasicNameValuePair("deviceId",
					deviceIdentifier));
			Log.e("deviceIdentifier", "deviceIdentifier=" + deviceIdentifier);
			params.add(new BasicNameValuePair("deviceType", deviceType));
			// memberId and isCinema are added only when a non-empty member id is set.
			if (AppConstants.memberId != null
					&& !AppConstants.memberId.equals("")) {
				params.add(new BasicNameValuePair("memberId", AppConstants.memberId));
				params.add(new BasicNameValuePair("isCinema", "0"));
			}
			// 发起请求
			String url = "https://mall.example/mserver/m/registDevice.do";
			String json = HttpPostClient.post(url, params);
			Log.i("发送手机信息", "json=" + json);
			return json;
		} catch (Exception e) {
			// Prints the stack trace, then rethrows so the caller still sees the failure.
			e.printStackTrace();
			throw e;
		}
	}

}
