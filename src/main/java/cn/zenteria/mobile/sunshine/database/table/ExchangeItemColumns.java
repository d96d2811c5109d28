/*
 * Lists column names of an exchange line item; its exchangeNo column matches the one in
 * ExchangeColumns.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class ExchangeItemColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "seqNo", "itemName", "exchangeNo", "amount", "retailPrice", "mallId", "mallName", "shopListId", "acceptSum"};
	
}
