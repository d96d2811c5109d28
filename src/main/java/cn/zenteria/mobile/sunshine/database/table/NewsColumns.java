/*
 * Lists news record column names, led by _id, covering titles, content, images, dates and
 * newsType.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class NewsColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "title", "subTitle", "imageUrls", "content", "smallImageUrl", "releaseDate", "timeAt", "recordStatus", "newsType"};
	
}
