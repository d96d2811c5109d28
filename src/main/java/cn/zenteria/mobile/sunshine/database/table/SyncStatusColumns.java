/*
 * Lists the four sync status column names, pairing a source with its updateTime.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class SyncStatusColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "source",  "updateTime"};
	
}
