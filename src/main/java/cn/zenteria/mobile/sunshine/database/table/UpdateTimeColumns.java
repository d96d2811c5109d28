/*
 * Lists update time column names; unlike the other column lists, it omits _id.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class UpdateTimeColumns implements BaseColumns {
		
	public static final String[] columns = {"no", "name", "code", "time"};
	
}
