/*
 * Holds a discount outcome as three strings: the discount type, the original price and the result
 * message. They are set and read through plain accessors, and the price is never parsed, so
 * callers convert it themselves.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * 停车购物抵扣实体类
 */
public class MemberDiscount extends Entity{
	
	
	private static final long serialVersionUID = 20140730001L;
	/**
	 * 优惠类型
	 */
	
	private String discountType;
	/**
	 * 原价格
	 */
	
	private String price;
	/**
	 * 优惠后结果
	 */
	
	private String resultMsg;
	public String getDiscountType() {
		return discountType;
	}
	public String getPrice() {
		return price;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setDiscountType(String discountType) {
		this.discountType = discountType;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
