/*
 * Holds one list entry as Strings on Entity: a link name, address, image and type, a number and
 * description, start, end and show dates, status fields and a deleted marker. Its getters and
 * setters pass values through, and a static accessor exposes the serialization constant.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class HomeItem extends Entity {

	/**
	 * Keep this fixed if items are Java-serialized, so stored entries read back.
	 */
	private static final long serialVersionUID = 8645578733349997011L;
	
	/**
	 * deleted is a String, not a boolean, so test it by comparing text; nothing here maps it to
	 * true or false.
	 */
	private String deleted;
	private String description;
	private String endDate;
	private String id;
	private String number;
	private String recordStatus;
	private String showEndDate;
	private String showStartDate;
	private String startDate;
	/**
	 * status and recordStatus are separate fields, with no link between them in this class.
	 */
	private String status;
	private String urlAddress;
	private String urlImage;
	private String urlName;
	private String urlType;

	/**
	 * The constructor sets nothing, so every field starts null.
	 */
	public HomeItem() {
	}

	/**
	 * Because this is static, it returns the class constant regardless of any instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getDeleted() {
		return deleted;
	}

	public String getDescription() {
		return description;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getId() {
		return id;
	}

	public String getNumber() {
		return number;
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

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	public String getUrlAddress() {
		return urlAddress;
	}

	public String getUrlImage() {
		return urlImage;
	}

	public String getUrlName() {
		return urlName;
	}
	
	public String getUrlType(){
		return urlType;
	}

	public void setDeleted(String deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNumber(String number) {
		this.number = number;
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

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}

	public void setUrlImage(String urlImage) {
		this.urlImage = urlImage;
	}

	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
	
	/**
	 * Stores the link type as given; nothing here checks it against a known set.
	 */
	public void setUrlType(String urlType) {
		this.urlType = urlType;
	}
}
