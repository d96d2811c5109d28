/*
 * Holds one floor of a mall as Strings on Entity: its name, number, type, owning mall, a normal
 * and a large map image address, and a navigation file address. Its getters and setters pass
 * values through with no checks.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class Floor extends Entity {

    /**
     * Keep this fixed if floors are Java-serialized, so older data stays readable.
     */
    private static final long serialVersionUID = -387227186592317134L;
    /**
     * Two map addresses are kept side by side, and nothing here picks between them.
     */
    private String bigFloorMapUrl;
    private String floorMapUrl;
    private String floorType;
    private String id;
    private String mallId;
    private String name;
    private String navFileUrl;
    /**
     * The floor number is text, so sorting floors by it directly puts "10" before "2"; parse it
     * first if ordering matters.
     */
    private String number;
    private String recordStatus;

    /**
     * The constructor sets nothing, so every field starts null.
     */
    public Floor() {

    }

    public String getBigFloorMapUrl() {
        return bigFloorMapUrl;
    }

    public String getFloorMapUrl() {
        return floorMapUrl;
    }

    public String getFloorType() {
        return floorType;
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

    public String getNavFileUrl() {
        return navFileUrl;
    }

    public String getNumber() {
        return number;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setBigFloorMapUrl(String bigFloorMapUrl) {
        this.bigFloorMapUrl = bigFloorMapUrl;
    }

    public void setFloorMapUrl(String floorMapUrl) {
        this.floorMapUrl = floorMapUrl;
    }

    public void setFloorType(String floorType) {
        this.floorType = floorType;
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

    public void setNavFileUrl(String navFileUrl) {
        this.navFileUrl = navFileUrl;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

}
