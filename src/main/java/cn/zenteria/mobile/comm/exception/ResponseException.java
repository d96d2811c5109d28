/*
 * Business exception that is the parent of the invalid-response and status-code exceptions.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 服务端返回异常（返回报文缺少数据）。
 */
public class ResponseException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public ResponseException(String message) {
		super(message);
	}
}
