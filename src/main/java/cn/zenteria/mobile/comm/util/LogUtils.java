/*
 * Writes messages at error level, tagged with the caller's simple class name, while the public
 * enabled switch is on.
 */
package cn.zenteria.mobile.comm.util;

import android.util.Log;

/**
 * 日志记录
 */
public final class LogUtils {

	public static boolean enabled = true;

	/**
	 * 记录日志，为error
	 */
	public static void log(Object caller, String msg) {
		if (enabled) {
			// caller must be non-null.
			Log.e(caller.getClass().getSimpleName(), msg);
		}
	}
}
