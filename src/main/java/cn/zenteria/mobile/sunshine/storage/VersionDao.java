/*
 * Asks the server whether a newer app version exists. It reads the installed version name, sends
 * it with device, platform, market and member details in an HTTP GET, and parses the reply into an
 * EntityResponse of VersionInfo. A reply with no object becomes a ResponseException carrying the
 * server's message.
 */
package cn.zenteria.mobile.sunshine.storage;

import android.content.Context;

import cn.zenteria.mobile.comm.exception.ResponseException;
import cn.zenteria.mobile.comm.util.DeviceUtils;
import cn.zenteria.mobile.comm.remote.response.EntityResponse;
import cn.zenteria.mobile.comm.remote.http.HttpGetClient;
import cn.zenteria.mobile.sunshine.config.AppConstants;
import cn.zenteria.mobile.sunshine.remote.response.ResponseParser;
import cn.zenteria.mobile.sunshine.remote.response.entity.VersionInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 版本更新信息数据访问对象
 */
public final class VersionDao extends BaseDao {

	public VersionDao(Context context) {
		super(context);
	}

	/**
	 * 检查版本
	 *
	 * @param memberId
	 *            会员编号
	 */
	public VersionInfo checkVersion(String memberId) throws Exception {

		try {

			// Read from the installed package; a lookup failure is caught below and rethrown.
			String versionNumber = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("clientSign", "YOUR_CLIENT_SIGN"));
			// An empty or missing version name is not sent.
			if (versionNumber != null && !versionNumber.equals("")) {
				params.add(new BasicNameValuePair("versionNumber", versionNumber));
			}
			params.add(new BasicNameValuePair("deviceId", DeviceUtils.getDeviceId(context)));
			params.add(new BasicNameValuePair("deviceType", AppConstants.platform));
			params.add(new BasicNameValuePair("marketCode", AppConstants.marketCode));
			params.add(new BasicNameValuePair("memberId", memberId));
			params.add(new BasicNameValuePair("isCinema", "0"));

			String json = HttpGetClient.get(
					"https://api.example/mserver/m/getAndroidVersion.do", params);

			// The Type from VersionInfoType tells the parser which response class to build.
			Type type = new VersionInfoType(this).getType();
			EntityResponse<VersionInfo> rsp = ResponseParser.parseResponse(json, type);
			// A null object means no usable version info, reported with the reply's msg.
			if (rsp.getObject() != null) {
				return rsp.getObject();
			} else {
				throw new ResponseException(rsp.getMsg());
			}
		} catch (Exception e) {
			// Every failure, including the ResponseException above, is logged and rethrown
			// unchanged.
			e.printStackTrace();
			throw e;
		}
	}
}
