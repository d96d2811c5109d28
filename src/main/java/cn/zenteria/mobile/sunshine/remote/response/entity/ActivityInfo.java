/*
 * Holds one activity record as plain text fields on top of ShareBaseInfo, with a getter and setter
 * for each field. No method converts or checks values, so a setter stores exactly what it gets and
 * the matching getter hands it back, null included.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

public class ActivityInfo extends ShareBaseInfo {

    /**
     * If instances go through Java serialization, this value must stay fixed, or data written by
     * an earlier form of the class can no longer be read back.
     */
    private static final long serialVersionUID = -3421314558129043818L;

    private String activityType;
    private String address;
    private String brands;
    private String businessObjectId;
    private String businessObjectName;
    private String businessType;
    /**
     * All date fields are Strings, so their format comes from whatever sets them, and comparing
     * two of them compares text, not time.
     */
    private String date;
    private String endDate;
    /**
     * Coordinates are kept as text, so a caller needing numbers has to parse them, for example
     * with Double.parseDouble, and handle null or empty values itself.
     */
    private String gpsLatitude;
    private String gpsLongitude;
    private String id;
    private String ownCode;
    private String recordStatus;
    private String showEndDate;
    private String showStartDate;
    /**
     * Only the image address is stored; nothing here loads it.
     */
    private String smallImageUrl;
    private String startDate;
    
    /**
     * The no-argument constructor sets nothing, so every field starts null until a setter runs.
     */
    public ActivityInfo() {

    }

    public String getActivityType() {
        return activityType;
    }

    public String getAddress() {
        return address;
    }

    public String getBrands() {
        return brands;
    }

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public String getBusinessObjectName() {
        return businessObjectName;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getDate() {
        return date;
    }

    public String getEndDate() {
        return endDate;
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

    public String getOwnCode() {
        return ownCode;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getShowEndDate() {
        return showEndDate;
    }

    public String getShowStartDate() {
        return showStartDate;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrands(String brands) {
        this.brands = brands;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public void setBusinessObjectName(String businessObjectName) {
        this.businessObjectName = businessObjectName;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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

    public void setOwnCode(String ownCode) {
        this.ownCode = ownCode;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public void setShowStartDate(String showStartDate) {
        this.showStartDate = showStartDate;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    /**
     * Like every setter here, this one accepts null or an empty string without complaint.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
