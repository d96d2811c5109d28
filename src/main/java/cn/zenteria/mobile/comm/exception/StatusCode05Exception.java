/*
 * Message-only ResponseException subtype, so ResponseException handlers catch it too.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 返回状态码 05。
 */
public class StatusCode05Exception extends ResponseException {

	private static final long serialVersionUID = 1L;

	public StatusCode05Exception(String message) {
		super(message);
	}
}
