/*
 * Holds app-wide settings as public static fields, none of them final: runtime identifiers,
 * numeric type and response codes, sign keys, two user messages and a cache path. Any class can
 * reassign a field, and every later reader sees the new value because the class has no methods and
 * keeps no copies. Field initializers run once, in textual order, when the class is first used, so
 * cacheDirectory is computed from the storage root at that moment.
 */
package cn.zenteria.mobile.sunshine.config;

import android.os.Environment;

public final class AppConstants {

	public static String memberId = "";
	public static String buyOnlineUrl = "";
	public static String appSecretPlaceholder = "";

	public static String typeCode1 = "1";
	public static String typeCode2 = "2";
	public static String typeCode3 = "3";
	public static String typeCode4 = "4";
	public static String typeCode5 = "5";
	public static String typeCode6 = "6";
	public static String typeCode7 = "7";
	public static String typeCode8 = "8";

	public static String serverLabel = "local_server";
	public static String platform = "android";
	/**
	 * This takes the value of typeCode7 when the class is initialized. Later changes to typeCode7
	 * do not reach marketCode.
	 */
	public static String marketCode = AppConstants.typeCode7;

	/**
	 * Starts null rather than empty, so readers must check for null before calling methods on it.
	 */
	public static String loadedMallId = null;
	public static boolean enabled = true;

	public static String signKey01 = "228863";
	public static String signKey02 = "426168";
	public static String signKey03 = "896705";
	public static String signKey04 = "196678";
	public static String signKey05 = "069535";
	public static String signKey06 = "417499";
	public static String signKey07 = "834863";
	public static String signKey08 = "057560";
	public static String signKey09 = "522823";
	public static String signKey10 = "794071";

	/**
	 * User-facing Chinese texts for a network failure and for a missing or expired login.
	 */
	public static String networkErrorMessage = "网络异常,请检查网络连接!";
	public static String loginTimeoutMessage = "未登录或登录超时!";
	public static String okCode = "ok";
	public static String code01 = "01";
	public static String code02 = "02";
	public static String code03 = "03";
	public static String code04 = "04";
	public static String code05 = "05";
	public static String code06 = "06";
	public static String code07 = "07";
	public static String code08 = "08";
	public static String code09 = "09";
	public static String code10 = "10";
	public static String code11 = "11";
	public static String code12 = "12";
	public static String code13 = "13";
	public static String code14 = "14";
	public static String code15 = "15";
	public static String code16 = "16";
	public static String code17 = "17";
	public static String code18 = "18";
	public static String code19 = "19";

	public static String errorCodeE005 = "E_005";
	public static String errorCodeE006 = "E_006";

	/**
	 * Starts false, and with no methods in this class it changes only when other code assigns it.
	 */
	public static boolean initialized = false;

	// 外部存储上的缓存目录
	public static String cacheDirectory = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/.cn.examplevendor.cache/sunshine/";

	/**
	 * Same text as the last folder of cacheDirectory.
	 */
	public static String appName = "sunshine";

}
