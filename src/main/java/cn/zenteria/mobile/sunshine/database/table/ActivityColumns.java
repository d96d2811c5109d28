/*
 * Lists the column names of an activity record, beginning with the _id key inherited from
 * BaseColumns, plus dates, images, GPS coordinates and address.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class ActivityColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "businessObjectId", "businessObjectName", "businessType", "name", "description", 
			"startDate", "endDate", "showStartDate", "showEndDate", "imageUrl", "smallImageUrl", "activityType", "recordStatus", "ownCode", 
			"brands", "gpsLongitude", "gpsLatitude", "address"};
	
}
