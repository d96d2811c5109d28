/*
 * Unchecked root of the business error types; it carries only a message.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 业务异常：本包所有业务异常的父类，不受检。
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
