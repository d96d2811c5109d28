/*
 * Message-only ResponseException subtype, so ResponseException handlers catch it too.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 返回状态码 02。
 */
public class StatusCode02Exception extends ResponseException {

	private static final long serialVersionUID = 1L;

	public StatusCode02Exception(String message) {
		super(message);
	}
}
