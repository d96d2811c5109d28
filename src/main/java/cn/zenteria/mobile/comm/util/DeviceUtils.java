package cn.zenteria.mobile.comm.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.zenteria.mobile.sunshine.config.AppConstants;

public final class DeviceUtils {

	/**
	 * 返回设备号
	 */
	public static String getDeviceId(Context context){
		
		String id ;
		// Null or empty counts as unset, so the telephony lookup repeats until a non-empty id is
		// stored.
		if (TextUtils.isEmpty(AppConstants.serverUrl)) {
			id = ((TelephonyManager) context
							.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
			AppConstants.serverUrl = id;
		} else {
			id = AppConstants.serverUrl;
		}
		return id;
	}
}
