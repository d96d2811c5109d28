/*
 * Lists column names of an exchange record, led by _id, tying member, mall, card and exchangeNo
 * together.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class ExchangeColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "memberId", "mallId", "mallName", "cardNo", "totalSum", "exchangeNo", "timeAt", "score", "scoreSum", "exchangeSummary"};
	
}
