/*
 * One purchase line held as plain string fields: ids, item, exchange number, amounts, mall and
 * parent record id, each with a getter and a setter.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * One line of a purchase record (findAllShopDetails.do items, t_shop_detail), deserialized by Gson.
 */
public class ShopDetailInfo extends Entity {

    private static final long serialVersionUID = 1L;
    /**
     * Server-side id, separate from the long _id inherited from Entity.
     */
    private String id;
    private String seqNo;
    private String itemName;
    private String exchangeNo;
    /**
     * amount, retailPrice and acceptSum stay strings as received. A missing value is null, not
     * zero, so check for null and parse before computing; for example, an amount of "2" with a
     * retailPrice of "9.5" needs parsing before it gives 19.0.
     */
    private String amount;
    private String retailPrice;
    /**
     * mallId and mallName are stored separately, and nothing here keeps them consistent.
     */
    private String mallId;
    private String mallName;
    private String acceptSum;
    /**
     * Null until set; this class does not check it against any record.
     */
    private String shopListId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getAcceptSum() {
        return acceptSum;
    }

    public void setAcceptSum(String acceptSum) {
        this.acceptSum = acceptSum;
    }

    public String getShopListId() {
        return shopListId;
    }

    public void setShopListId(String shopListId) {
        this.shopListId = shopListId;
    }
}
