/*
 * Lists user record column names, led by _id, covering login state, token and expiry, card
 * details, points and lottery counts, and profile fields such as sex, birthday and address.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class UserColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "userName", "email", "profileImageUrl", "nickName", "mobile", "fullName", 
			"isDefault", "token", "tokenExpiredAt", "loginTime", "loginStatus", "cardTypeCode", "level", "memberPoints", 
			"upgradeNeedPoints", "totalScore", "address", "sex", "qq", "city", "lotteryCount", "totalLotteryCount", "cardNo", "birthday", 
			"idNumber", "zipCode", "contactNumber", "idType", "cardStatus", "wcljf", "validdate", "cardTypeName", "erpstatus", "erpstatusText", "upgradePoints"};
	
}
