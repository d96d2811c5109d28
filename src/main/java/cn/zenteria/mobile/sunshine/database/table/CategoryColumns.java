/*
 * Lists category record column names, led by _id and ending with mallId.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class CategoryColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "name", "ckey", "orderNumber", "recordStatus", "mallId"};
	
}
