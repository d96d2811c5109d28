/*
 * Lombok generates a getter and a setter for every field; subtypes add a payload of one object or
 * a list.
 */
package cn.zenteria.mobile.comm.remote.response;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务端返回报文的公共部分。
 */
@Getter
@Setter
public class BaseResponse {

	private String code;

	private String msg;

	private String error;

	private String token;

	private String updateTime;
}
