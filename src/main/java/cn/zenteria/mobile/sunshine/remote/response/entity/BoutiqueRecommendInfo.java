/*
 * Holds one recommended item for display as Strings on top of ShareBaseInfo: the business object
 * it points to, its display window and a small image. Each setter stores its argument as given,
 * and each getter returns it.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

public class BoutiqueRecommendInfo extends ShareBaseInfo  {

    /**
     * Keep this fixed if instances are Java-serialized, so stored data stays readable.
     */
    private static final long serialVersionUID = -3421314558129043818L;

    private String businessObjectId;
    private String businessType;
    private String id;
    /**
     * orderNumber is text, so ordering items by it directly puts "10" before "2"; parse it first.
     */
    private String orderNumber;
    private String recordStatus;
    /**
     * The show window is two free-form strings, and nothing here decides whether an item is
     * currently visible.
     */
    private String showEndDate;
    private String showStartDate;
    private String smallImageUrl;

    public String getBusinessObjectId() {
        return businessObjectId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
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

    public void setBusinessObjectId(String businessObjectId) {
        this.businessObjectId = businessObjectId;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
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

}
