/*
 * ResponseException subtype, so handlers for ResponseException or BusinessException also receive
 * it.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 返回报文无效（为空或缺少状态码）。
 */
public class InvalidResponseException extends ResponseException {

	private static final long serialVersionUID = 1L;

	public InvalidResponseException(String message) {
		super(message);
	}
}
