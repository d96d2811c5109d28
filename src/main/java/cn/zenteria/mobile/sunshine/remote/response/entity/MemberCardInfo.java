/*
 * Holds one membership card record: identifiers, owner links, status, QR data, lifecycle times,
 * score figures, remaining parking time and record flags. It is a flat carrier whose accessors
 * only read and write fields. Every value, including scores and times, is the raw string or
 * Boolean supplied, and each is null until set.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * 会员卡实体类
 */
public class MemberCardInfo extends Entity {

	/**
	 * Serialization version tag. When instances are serialized, changing this number makes earlier
	 * stored forms fail to load.
	 */
	private static final long serialVersionUID = -4219796450323785977L;
	// 卡编号
	private String id;
	private String cardStatus;
	private String cardName;
	private String cardNo;
	private String memberId;
	/**
	 * memberId, mobileNumber and loginMobile are independent strings, and no code keeps the two
	 * mobile fields equal.
	 */
	private String mobileNumber;
	private String outerId;
	private String outerSource;
	private String idNumber;
	private String imageUrl;//会员卡图片
	/**
	 * Three identifiers coexist: id, cardId and cardNo are separate fields. Nothing here links or
	 * checks them, so callers must use the one the request expects.
	 */
	private String cardId;
	/**
	 * cardNoQRCode is stored as given. Nothing here generates it from cardNo, so the two can
	 * differ.
	 */
	private String cardNoQRCode;
	/**
	 * The three time fields are unparsed strings with no order enforced. Comparing activation time
	 * with disable time needs parsing by the caller.
	 */
	private String createTime;// 注册时间
	private String activateTime;// 激活时间
	private String disableTime;// 失效时间
	/**
	 * score, totalScore, lastScore and backScore are strings with no arithmetic here, so a caller
	 * adding them must parse each. For example, "120" and "30" parse to 150, while concatenating
	 * them gives "12030".
	 */
	private String score;// 当前积分
	private String totalScore;// 总积分
	private String lastScore;// 前一天积分
	private String backScore;//预计返还积分
	private String remainingParkTime;//当前剩余时间
	private String loginMobile;
	
	private String recordStatus;
	private String companyNo;
	/**
	 * deleted has no initializer, so it is null until setDeleted runs. Unboxing getDeleted() into
	 * a boolean before then throws NullPointerException.
	 */
	private Boolean deleted;

	public String getActivateTime() {
		return activateTime;
	}

	public String getBackScore() {
		return backScore;
	}

	public String getCardId() {
		return cardId;
	}

	public String getCardName() {
		return cardName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardNoQRCode() {
		return cardNoQRCode;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getCompanyNo() {
		return companyNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public Boolean getDeleted() {
		return deleted;
	}

	public String getDisableTime() {
		return disableTime;
	}

	public String getId() {
		return id;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLastScore() {
		return lastScore;
	}

	public String getLoginMobile() {
		return loginMobile;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getOuterId() {
		return outerId;
	}

	public String getOuterSource() {
		return outerSource;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public String getRemainingParkTime() {
		return remainingParkTime;
	}

	public String getScore() {
		return score;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setActivateTime(String activateTime) {
		this.activateTime = activateTime;
	}

	public void setBackScore(String backScore) {
		this.backScore = backScore;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardNoQRCode(String cardNoQRCode) {
		this.cardNoQRCode = cardNoQRCode;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setCompanyNo(String companyNo) {
		this.companyNo = companyNo;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	public void setDisableTime(String disableTime) {
		this.disableTime = disableTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLastScore(String lastScore) {
		this.lastScore = lastScore;
	}

	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setOuterId(String outerId) {
		this.outerId = outerId;
	}

	public void setOuterSource(String outerSource) {
		this.outerSource = outerSource;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setRemainingParkTime(String remainingParkTime) {
		this.remainingParkTime = remainingParkTime;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

}
