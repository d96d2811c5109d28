/*
 * Keeps one boolean "bound" flag in the "pre_tuisong" shared preferences: bind sets it true,
 * unbind sets it false, and isBind reads it, returning false until bind has first been called.
 */
package com.baidu.push;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtils {

	private static final String BIND__FLAG = "bind_flag";

	public static void bind(Context ctx) {
		SharedPreferences pre = ctx.getSharedPreferences("pre_tuisong", 0);
		pre.edit().putBoolean(BIND__FLAG, true).commit();
	}

	public static void unbind(Context ctx) {
		SharedPreferences pre = ctx.getSharedPreferences("pre_tuisong", 0);
		pre.edit().putBoolean(BIND__FLAG, false).commit();
	}

	public static boolean isBind(Context context) {
		SharedPreferences pre = context.getSharedPreferences("pre_tuisong", 0);
		return pre.getBoolean(BIND__FLAG, false);
	}

}
