/*
 * Returns the telephony device id, asking TelephonyManager only until a non-empty id has been
 * stored.
 */
package cn.zenteria.mobile.comm.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class DeviceUtils {

	/**
	 * The device id once looked up.
	 */
	private static String deviceId = "";

	/**
	 * 返回设备号
	 */
	public static String getDeviceId(Context context){
		
		String id ;
		// A null or empty lookup result is not treated as stored, so the next call asks again.
		if (TextUtils.isEmpty(deviceId)) {
			id = ((TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			deviceId = id;
		} else {
			id = deviceId;
		}
		return id;
	}
}
