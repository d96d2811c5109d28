/*
 * Lists the five type record column names, led by _id.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class TypeColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "name", "code", "orderNumber"};
	
}
