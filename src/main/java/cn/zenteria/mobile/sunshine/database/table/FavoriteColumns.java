/*
 * Lists favorite record column names; it carries both the _id key and a separate id column, plus
 * memberId.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class FavoriteColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "id", "memberId", "businessType", "businessObjectId", "imageUrl", "smallImageUrl", "name", "description", 
			"startDate", "endDate", "status"};
	
}
