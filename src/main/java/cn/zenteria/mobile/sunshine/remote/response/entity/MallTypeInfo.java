/*
 * Mall type row with a code, name and sort order, all strings. name and orderNumber have setters
 * only, so code is the only field read back here.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Mall type read from t_mall_type.
 */
public class MallTypeInfo extends Entity {

    private static final long serialVersionUID = 1L;
    private String code;
    private String name;
    private String orderNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
