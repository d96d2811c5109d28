/*
 * Returns a device identifier that is computed once per process and then held in a static field.
 * When the phone reports a device ID that is present and not all zeros, that ID is used, prefixed
 * with EMU and the apiKey from a raw properties resource. Otherwise a random ID saved in the
 * client_preferences file is reused or, on first use, created and saved.
 */
package cn.zenteria.mobile.sunshine.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Properties;
import java.util.Random;

public final class DeviceIdProvider {

  private static String cachedDeviceId;

  public static String getDeviceId(final Context applicationContext) {

    String deviceId = null;
    // An empty cached value counts as missing and is recomputed.
    if (cachedDeviceId != null && !cachedDeviceId.equals("")){
      deviceId = cachedDeviceId;

    } else {
      Properties properties = new Properties();
      try {
        int resId = applicationContext.getResources().getIdentifier("androidpn", "raw", applicationContext.getPackageName());
        // A missing resource or an unreadable file is only logged, and apiKey then falls back to
        // an empty string.
        properties.load(applicationContext.getResources().openRawResource(resId));
      } catch (Exception e) {
        Log.e("DevicePn", "Could not find the properties file.", e);
      }

      String apiKey = properties.getProperty("apiKey", "");
      TelephonyManager telephonymanager = (TelephonyManager) applicationContext
              .getSystemService(android.content.Context.TELEPHONY_SERVICE);
      SharedPreferences sharedpreferences = applicationContext.getSharedPreferences("client_preferences", Context.MODE_PRIVATE);

      cachedDeviceId = telephonymanager.getDeviceId();
      SharedPreferences.Editor editor = sharedpreferences.edit();
      // Example: a reported ID of 000000000000000 matches 0+ and is treated as no ID.
      if (cachedDeviceId != null && cachedDeviceId.trim().length() != 0 && !cachedDeviceId.matches("0+")) {

        cachedDeviceId = "EMU" + apiKey + cachedDeviceId;
        editor.putString("DEVICE_ID", cachedDeviceId);
        editor.commit();
      } else if (sharedpreferences.contains("EMULATOR_DEVICE_ID")) {

        cachedDeviceId = sharedpreferences.getString("EMULATOR_DEVICE_ID", "");
      } else {
        // The random part is a long seeded from the current time, so it may be negative and carry
        // a minus sign.
        cachedDeviceId = "EMU" + apiKey + (new Random(System.currentTimeMillis())).nextLong();
        editor.putString("EMULATOR_DEVICE_ID", cachedDeviceId);
        editor.commit();

      }

      Log.e("DevicePn.deviceId", cachedDeviceId);

      deviceId = cachedDeviceId;
    }

    return deviceId;
  }

}
