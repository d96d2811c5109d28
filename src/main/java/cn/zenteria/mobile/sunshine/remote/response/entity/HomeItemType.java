/*
 * Holds one home item type record with an id, a code, a name and a time string. It also keeps an
 * int changeTime derived from that string: setTime parses the string, and getChangeTime runs
 * setTime again on the stored value. That keeps the int in step even when time was assigned
 * without the setter, such as by reflection.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import android.text.TextUtils;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class HomeItemType extends Entity{
	private static final long serialVersionUID = 8645578733349997011L;
	private String id;                      // 类型ID
	private String typeCode;                // 类型TYPE
	private String typeName;       // 类型解释
	private String time;           // 显示时间
	/**
	 * Set through setTime, which getChangeTime also calls, since Gson sets time directly.
	 */
	private int  changeTime;
	
	public int getChangeTime() {
		setTime(time);
		return changeTime;
	}
	public String getId() {
		return id;
	}
	public String getTime() {
		return time;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Parsing examples: "5" gives 5. Null or "" skips parsing. "abc" or "2147483648" throws inside
	 * the try, the stack trace is printed, and the default stays.
	 */
	public void setTime(String time) {
		// 为空或无法解析时默认为3
		int changeTime = 3;
		try {
			if(!TextUtils.isEmpty(time)){
				changeTime= Integer.parseInt(time);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		this.changeTime = changeTime;
		this.time = time;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
	
}
