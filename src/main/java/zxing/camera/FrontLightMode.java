/*
 * Flash setting read from shared preferences under a fixed key, stored as the enum constant's
 * name, with OFF when nothing is stored.
 */
package zxing.camera;

import android.content.SharedPreferences;

/**
 * 闪光灯模式：ON 常开，AUTO 随环境光照开关，OFF 关闭（默认）
 */
public enum FrontLightMode {
	ON, AUTO, OFF;

	public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

	public static FrontLightMode fromSharedPreferences(SharedPreferences sharedPrefs) {
		// valueOf throws IllegalArgumentException unless the stored string is exactly ON, AUTO or
		// OFF.
		return valueOf(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.toString()));
	}
}
