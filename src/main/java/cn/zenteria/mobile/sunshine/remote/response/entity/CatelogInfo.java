/*
 * Holds one catalog entry with a key, id, owning mall, name, sort position and status. Its getters
 * and setters pass values through unchanged.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class CatelogInfo extends Entity {

    private static final long serialVersionUID = 2622412723594017282L;
    private String ckey;
    private String id;
    private String mallId;
    private String name;
    /**
     * orderNumber is a boxed Integer, unlike the String order numbers elsewhere, so it sorts
     * numerically but may be null. Unboxing a null into an int throws NullPointerException.
     */
    private Integer orderNumber;
    private String recordStatus;

    /**
     * The constructor sets nothing, so every field starts null.
     */
    public CatelogInfo() {

    }

    public String getCkey() {
        return ckey;
    }

    public String getId() {
        return id;
    }

    public String getMallId() {
        return mallId;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setCkey(String ckey) {
        this.ckey = ckey;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }
}
