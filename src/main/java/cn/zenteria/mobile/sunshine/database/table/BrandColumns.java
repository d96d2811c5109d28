/*
 * Lists the column names of a brand record, led by _id and ending with the owning mallId.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class BrandColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "brandName", "brandCode", "brandDescription", "brandImageUrl", "brandSpell", "isConcern", "ownCode", "phone", "location", "mallId"};
	
}
