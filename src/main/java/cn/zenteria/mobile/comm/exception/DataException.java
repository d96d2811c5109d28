/*
 * Business exception with only a message, so catching BusinessException also catches it.
 */
package cn.zenteria.mobile.comm.exception;

/**
 * 数据异常（本地数据读取失败）。
 */
public class DataException extends BusinessException {

	private static final long serialVersionUID = 1L;

	public DataException(String message) {
		super(message);
	}
}
