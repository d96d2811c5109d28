/*
 * Parses a JSON reply into the requested type with Gson, then checks its status code. A null
 * reply, a null result or a blank code raises InvalidResponseException, and codes 02 and 05 raise
 * their own exceptions. A code starting with "ok" or equal to "OK" returns the object; any other
 * code becomes a thrown ServiceError.
 */
package cn.zenteria.mobile.sunshine.remote.response;

import cn.zenteria.mobile.comm.exception.InvalidResponseException;
import cn.zenteria.mobile.comm.exception.StatusCode02Exception;
import cn.zenteria.mobile.comm.exception.StatusCode05Exception;
import cn.zenteria.mobile.comm.remote.response.BaseResponse;
import cn.zenteria.mobile.sunshine.error.ServiceError;

import com.google.gson.Gson;

import lombok.SneakyThrows;

import java.lang.reflect.Type;

/**
 * 返回数据转化实体类
 */
public final class ResponseParser {

	/**
	 * 数据转化公共方法
	 * 
	 * @param <T> 目标类型
	 * @param result 返回的 JSON 报文
	 * @param type 目标类型
	 * @return 转化后的实体
	 */
	@SneakyThrows
	public static <T> T parseResponse(String result, Type type) {
		if (result == null) {
			throw new InvalidResponseException("返回数据报文为空");
		}
		T t = new Gson().fromJson(result, type);
		// The type must resolve to a BaseResponse subclass, or this cast throws
		// ClassCastException.
		BaseResponse response = (BaseResponse) t;
		if (response == null) {
			throw new InvalidResponseException("返回报文转化为空异常");
		}
		if (response.getCode() == null || response.getCode().equals("")) {
			throw new InvalidResponseException("返回报文转化状态码为空异常");
		}

		if (response.getCode().equals("02")) {
			throw new StatusCode02Exception(response.getMsg() + ":" + response.getCode());
		}

		if (response.getCode().equals("05")) {
			throw new StatusCode05Exception(response.getMsg() + ":" + response.getCode());
		}
		
		// Case matters here: "okay" passes, but "Ok" does not.
		if(response.getCode().startsWith("ok") || response.getCode().equals("OK")){
			return t;
		}else{
			ServiceError error = new ServiceError(response.getCode(), response.getMsg());
			throw error;
		}
	}
}
