/*
 * Common response fields plus one generic payload object, with Lombok accessors.
 */
package cn.zenteria.mobile.comm.remote.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 返回单个对象的报文。
 */
@Getter
@Setter
public class EntityResponse<T> extends BaseResponse {

	private T object;
}
