/*
 * Lists the column names of a banner record, led by _id, including display window dates and an
 * orderNumber.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class BannerColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "name", "imageUrl", "smallImageUrl", "recordStatus", "businessObjectId", "businessType", "description", "orderNumber", "showStartDate", "showEndDate"};
	
}
