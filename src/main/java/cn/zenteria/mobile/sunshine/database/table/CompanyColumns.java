/*
 * Lists company record column names, led by _id, from name and code to score rule text.
 */
package cn.zenteria.mobile.sunshine.database.table;

import android.provider.BaseColumns;

public final class CompanyColumns implements BaseColumns {
		
	public static final String[] columns = {_ID, "no", "name", "code", "description", "logoPath", "website", "contactNumber", "scoreRuleDescription"};
	
}
