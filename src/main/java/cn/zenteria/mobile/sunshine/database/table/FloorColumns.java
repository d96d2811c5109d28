/*
 * Lists floor record column names, with both _id and a separate id, map URLs and mallId.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class FloorColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "id", "name", "number", "floorType", "recordStatus", "navFileUrl", "floorMapUrl", "bigFloorMapUrl", "mallId"};
	
}
