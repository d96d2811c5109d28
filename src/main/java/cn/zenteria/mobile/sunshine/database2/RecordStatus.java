/*
 * Two record states, where EXIST has ordinal 0 and DELETE has ordinal 1.
 */
package cn.zenteria.mobile.sunshine.database2;

/**
 * 数据状态数据字典
 * 
 */
public enum RecordStatus {

	EXIST,
	
	DELETE;
	
}
