/*
 * Holds one banner record with its place details, contact data, image paths and coordinates, every
 * value kept as a String. It extends Entity and adds only paired getters and setters, which pass
 * values through unchanged. With no explicit constructor, Java supplies a no-argument one, and a
 * fresh instance has every field null.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class BannerInfo extends Entity {

    /**
     * If instances go through Java serialization, keep this value fixed so earlier serialized data
     * still reads back.
     */
    private static final long serialVersionUID = 8645578733349997027L;

    private String address;
    private String bus;
    private String businessGroupId;
    private String city;
    private String companyNo;
    private String contactNumber;
    private String description;
    /**
     * Elevation is text like the coordinates, and nothing here checks that it holds a number.
     */
    private String elevation;
    private String endShopHours;
    /**
     * Two coordinate pairs are kept, gpsLatitude/gpsLongitude and latitude/longitude, each with
     * its own setter. Nothing keeps them in step, so setting one pair leaves the other as it was.
     */
    private String gpsLatitude;
    private String gpsLongitude;
    /**
     * Ids are Strings, so compare them with equals, since == tests only reference identity.
     */
    private String id;
    private String imageUrl;
    private String latitude;
    /**
     * Counts and scores are Strings, so sorting them as text misorders them: "10" sorts before
     * "9". Parse them first, for example with Integer.parseInt, and guard against null.
     */
    private String likeCount;
    private String logoPath;
    private String longitude;
    private String name;
    /**
     * The order number is also text and has the same sorting trap as likeCount.
     */
    private String orderNumber;
    private String recordStatus;
    private String score;
    private String spell;
    /**
     * Opening and closing hours are separate strings, with no check that the end falls after the
     * start.
     */
    private String startShopHours;
    private String website;

    public String getAddress() {
        return address;
    }

    public String getBus() {
        return bus;
    }

    public String getBusinessGroupId() {
        return businessGroupId;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDescription() {
        return description;
    }

    public String getElevation() {
        return elevation;
    }

    public String getEndShopHours() {
        return endShopHours;
    }

    public String getGpsLatitude() {
        return gpsLatitude;
    }

    public String getGpsLongitude() {
        return gpsLongitude;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getScore() {
        return score;
    }

    public String getSpell() {
        return spell;
    }

    public String getStartShopHours() {
        return startShopHours;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBus(String bus) {
        this.bus = bus;
    }

    public void setBusinessGroupId(String businessGroupId) {
        this.businessGroupId = businessGroupId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setElevation(String elevation) {
        this.elevation = elevation;
    }

    public void setEndShopHours(String endShopHours) {
        this.endShopHours = endShopHours;
    }

    public void setGpsLatitude(String gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public void setGpsLongitude(String gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public void setStartShopHours(String startShopHours) {
        this.startShopHours = startShopHours;
    }

    /**
     * Like the other setters, this one stores null or blank input as is, so callers showing the
     * website must check for it.
     */
    public void setWebsite(String website) {
        this.website = website;
    }

}
