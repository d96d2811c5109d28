/*
 * Holds one mall's profile: name, contact details, address, two sets of coordinates, images,
 * opening hours, type, transit routes, update stamps for its activity sections and list metadata.
 * Every member is a plain field with a getter and setter. Nothing is parsed, validated or derived,
 * so numeric-looking values such as score and likeCount stay strings. The only default is checked,
 * which starts false; every other field is null until set.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class MallInfo extends Entity {

	/**
	 * Version marker for serialization. If instances are serialized, altering it breaks reading
	 * data stored under the previous value.
	 */
	private static final long serialVersionUID = -9007907487220242997L;
	private String id;
	private String name;//名称
	private String contactNumber;//电话
	private String address;//地址
	/**
	 * gpsLatitude/gpsLongitude and the later latitude/longitude pair are separate fields. No code
	 * here copies one pair into the other, so readers must pick the pair the source fills.
	 */
	private String gpsLatitude;//GPS纬度
	private String gpsLongitude;//GPS经度
	private String elevation;//海拔
	/**
	 * score, likeCount and elevation are strings, so parse them at the point of use and handle
	 * null or non-numeric text.
	 */
	private String score;//评分
	private String imageUrl;//头像URL
	private String bigImageUrl;

	private String website;//网址
	/**
	 * Opening hours are two independent strings with no format enforced. Nothing checks that the
	 * start comes before the end.
	 */
	private String startShopHours;
	private String endShopHours;
	/**
	 * A boxed Boolean starting at false. setChecked(null) stores null, and unboxing that into a
	 * boolean then throws NullPointerException.
	 */
	private Boolean checked = false;
	
	private String likeCount;//喜欢人数
	
	private String logoPath;
	
	private String mallType;//类型
	private String companyNo;
	private String bus;//到达线路
	/**
	 * Both update stamps are kept as the raw text received and are null until set. Comparing them
	 * with stored times is left to callers.
	 */
	private String lastestUpdateBannerTime;//最近更新顶部活动的时间
	private String lastestUpdateRecommendTime;//最近更新精彩活动,商城动态的时间
	
	
	private String description;
	
	private String longitude;
	private String latitude;
	
	
   private String city;//城市或国家id
   private String code;//编码
   private String spell;//拼音
   private String status;
   /**
    * code, spell, status, orderNumber and recordStatus are raw strings with no checks. Because
    * orderNumber is text, ordering by it as a string puts "10" before "9".
    */
   private String orderNumber;
   private String recordStatus;
	public String getAddress() {
		return address;
	}
	public String getBigImageUrl() {
		return bigImageUrl;
	}
	public String getBus() {
		return bus;
	}
	public Boolean getChecked() {
		return checked;
	}
	public String getCity() {
		return city;
	}
	public String getCode() {
		return code;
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
	public String getLastestUpdateBannerTime() {
		return lastestUpdateBannerTime;
	}
	public String getLastestUpdateRecommendTime() {
		return lastestUpdateRecommendTime;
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
	public String getMallType() {
		return mallType;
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
	public String getStatus() {
		return status;
	}
	public String getWebsite() {
		return website;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBigImageUrl(String bigImageUrl) {
		this.bigImageUrl = bigImageUrl;
	}
	public void setBus(String bus) {
		this.bus = bus;
	}
	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCode(String code) {
		this.code = code;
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
	public void setLastestUpdateBannerTime(String lastestUpdateBannerTime) {
		this.lastestUpdateBannerTime = lastestUpdateBannerTime;
	}
	public void setLastestUpdateRecommendTime(String lastestUpdateRecommendTime) {
		this.lastestUpdateRecommendTime = lastestUpdateRecommendTime;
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
	public void setMallType(String mallType) {
		this.mallType = mallType;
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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	

}
