/*
 * Holds one brand record as Strings on Entity: code, name, description, image, location, phone and
 * owning mall. The class adds no logic beyond getters and setters that pass values through, plus a
 * static accessor for its serialization constant.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class BrandInfo extends Entity {

    /**
     * Keep this value fixed if instances are Java-serialized, or previously stored brands can't be
     * read.
     */
    private static final long serialVersionUID = -4978277015086834670L;
    private String brandCode;
    private String brandDescription;
    private String brandImageUrl;
    private String brandName;
    private String brandSpell;
    private String id;
    private String location;
    /**
     * mallId links the brand to a mall only by text, and nothing here checks that the mall exists.
     */
    private String mallId;
    private String ownCode;
    private String phone;
    private String recordStatus;

    /**
     * The constructor sets nothing, so a new brand has every field null.
     */
    public BrandInfo() {

    }

    /**
     * Because this is static, it belongs to the class rather than any brand and always returns the
     * constant above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandSpell() {
        return brandSpell;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMallId() {
        return mallId;
    }

    public String getOwnCode() {
        return ownCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandSpell(String brandSpell) {
        this.brandSpell = brandSpell;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecordStatus(String recordStatus) {
        // Stores the status text as given; no set of allowed values is enforced here.
        this.recordStatus = recordStatus;
    }
}
