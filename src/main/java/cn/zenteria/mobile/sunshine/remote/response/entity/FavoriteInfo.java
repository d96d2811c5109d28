/*
 * Holds one saved favorite of a member as Strings on ShareBaseInfo: the member, the business
 * object and its type, an image, a date range, a status and a date. Its getters and setters pass
 * values through unchanged.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

public class FavoriteInfo extends ShareBaseInfo {

    private static final long serialVersionUID = 8001552537808984362L;
    /**
     * Each field starts null, which is the same as Java's default for an object field.
     */
    private String id = null;
    private String memberId = null;
    private String businessType = null;
    private String businessObjectId = null;
    private String smallImageUrl = null;
    private String startDate = null;
    private String endDate = null;
    /**
     * status is free text, and nothing here limits it to particular values.
     */
    private String status = null;
    private String date = null;

    /**
     * The constructor sets nothing beyond the null initialisers above.
     */
    public FavoriteInfo() {

    }

    public String getBusinessObjectId() {
        return businessObjectId;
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

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStatus() {
        return status;
    }

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Start and end dates are stored independently, so an end before the start is accepted.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
