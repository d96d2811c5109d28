/*
 * Names nine refresh kinds; declaration order sets each constant's ordinal and compareTo result.
 */
package cn.zenteria.mobile.sunshine.database.table;

/**
 * 更新类型
 * 
 */
public enum RefreshType {

	EXPENSE_NOTE,
	
	ACTIVITY,
	
	BANNER,
	
	RECOMMEND,
	
	MALL,
	
	MALL_ACTIVITY,
	
	FAVORITE_RECOMMEND_TIME,
	
	FAVORITE_SALES_TIME,
	
	FLOOR_INFO_TIME;
	
}
