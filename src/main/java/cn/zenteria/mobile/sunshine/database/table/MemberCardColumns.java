/*
 * Lists member card column names, led by _id, and keeps three card code strings.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class MemberCardColumns implements BaseColumns {
		
	/**
	 * These are mutable statics outside the columns array; each joins two parts with an
	 * underscore, such as 01 and MC01.
	 */
	public static String cardCodeOne = "01_MC01";
	public static String cardCodeTwo = "ok_MC02";
	public static String cardCodeThree = "ok_MC03";
	
	public static final String[] columns = {_ID, "no", "memberId", "cardId", "cardNo", "cardName", "createTime", "activateTime", "disableTime", 
			"score", "lastScore", "cardStatus", "mobileNumber", "loginMobile", "idNumber", "remainingParkTime", "outerId", "outerSource", 
			"companyNo", "deleted", "imageUrl", "cardNoQRCode", "totalScore", "backScore", "recordStatus"};
	
	
}
