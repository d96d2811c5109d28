/*
 * Describes one mall activity as text fields: the business object, images, brands, address,
 * coordinates, start, end, show and publish dates, and status codes. It extends ShareBaseInfo, and
 * its overrides of the name, description and image URL accessors read and write the inherited
 * fields directly. No field is parsed or checked, so dates and GPS values stay strings for callers
 * to convert.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

public class MallActivityInfo extends ShareBaseInfo{
	/**
	 * Fixes the serialized version of this class. If instances are serialized, changing it makes
	 * data written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 545050358655412249L;
	private String id;
    private String businessType;
    private String businessObjectId;
    private String businessObjectName;
    private String smallImageUrl;//小图片URL 
    private String brands;//参与品牌
    private String address;//地址
    /**
     * Latitude and longitude are held as separate strings with no parsing, so callers must convert
     * them and handle null or malformed text.
     */
    private String gpsLatitude;//GPS纬度
    private String gpsLongitude;//GPS经度
    private String startDate;//开始日期
    private String endDate;//结束日期
    /**
     * startDate/endDate and showStartDate/showEndDate are independent fields. Nothing here keeps
     * them in step or checks that a start precedes its end.
     */
    private String showStartDate;
    private String showEndDate;
    private String date;// 发布日期
    private String ownCode;
    private String recordStatus;
    private String activityType;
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
	/**
	 * Returns the inherited description field. Together with getImageUrl and getName, these
	 * overrides expose the base type's fields unchanged.
	 */
	@Override
	public String getDescription() {
		return description;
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
	@Override
	public String getImageUrl() {
		return imageUrl;
	}
	@Override
	public String getName() {
		return name;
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
	@Override
	public void setDescription(String description) {
		this.description = description;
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
	@Override
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	@Override
	public void setName(String name) {
		this.name = name;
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
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
    
    
    

}
