/*
 * Lists URL record column names, led by _id, holding both recordStatus and status plus a deleted
 * flag.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class UrlColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "recordStatus", "urlName", "urlAddress", "urlType", "urlImage", "number", "description", 
			"startDate", "endDate", "showStartDate", "showEndDate", "status", "deleted"};
	
}
