/*
 * Carries a mall activity list response. The status fields token, error, code and msg sit beside
 * updateTime and the items list of MallActivityInfo, all as plain accessors with no checks.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import java.util.List;

public class MallActivity {

	private String token = null;      //登陆后或者游客用户的临时token
	private String error = null;      //错误信息,只有请求错误时有意义
	private String code = null;       //成功的状态码,如果请求成功Code值否则该值等于error的值
	private String msg = null;        //response的文本内容,用于显示服务器操作的消息
	
	private String updateTime = null; //本信息最新的更新时间
	/**
	 * Stays null until setItems runs, so callers must check for null before iterating. setItems
	 * stores the given list reference itself.
	 */
	private List<MallActivityInfo> items = null; //MallActivityInfo数组
	
	public String getCode() {
		return code;
	}
	public String getError() {
		return error;
	}
	public List<MallActivityInfo> getItems() {
		return items;
	}
	public String getMsg() {
		return msg;
	}
	public String getToken() {
		return token;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setItems(List<MallActivityInfo> items) {
		this.items = items;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	
}
