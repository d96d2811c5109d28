/*
 * Lists the mall record column names, led by _id, then no and id. It stores two coordinate pairs,
 * longitude/latitude and gpsLongitude/gpsLatitude, plus three lastestUpdate time columns for
 * banners, recommendations and activities.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class MallColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "id", "name", "website", "logoPath", "imageUrl", "address", "contactNumber", "longitude", "latitude", 
			"elevation", "gpsLongitude", "gpsLatitude", "description", "startShopHours", "endShopHours", "spell", "score", "likeCount", "companyNo", "isConcern", 
			"city", "lastestUpdateBannerTime", "lastestUpdateRecommendTime", "orderNumber", "lastestUpdateActivityTime", "bus", "code", "mallType", 
			"recordStatus", "status", "bigImageUrl"};
	
}
