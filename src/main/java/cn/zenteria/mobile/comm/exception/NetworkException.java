/*
 * Unchecked, message-only error; the shown HTTP clients throw it for IO failures and non-2xx
 * statuses.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 网络异常（连接失败或非 2xx 应答）；不属于 BusinessException。
 */
public class NetworkException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NetworkException(String message) {
		super(message);
	}
}
