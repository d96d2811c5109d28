/*
 * Holds a member's account profile: identity and contact fields, points and level figures, card
 * type and number, a session token with its expiry, lottery counts, identity document data, sync
 * status and a list of MemberCardInfo cards. Every member is a plain field with a getter and
 * setter. Nothing is parsed or derived, so points, counts and dates are raw strings, and all
 * fields start null. Card data appears both in the single cardNo and cardStatus fields and in each
 * cardList entry, and no code here keeps them in step.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

import java.util.List;

/**
 * 会员信息实体类
 */
public class MemberInfo extends Entity {

	/**
	 * Serialized-form identifier for this class. If instances are serialized, a new value here
	 * prevents loading data saved before the change.
	 */
	private static final long serialVersionUID = 5174161529601708336L;
	/**
	 * The explicit null initializers match Java's default, so fields without one, such as
	 * cardStatus, also start null.
	 */
	private String id = null;
	private String userName = null;
	private String email = null;
	private String profileImageUrl = null;
	private String nickName = null;
	private String mobile = null; //用户名
	private String fullName = null;
	/**
	 * totalScore, memberPoints and upgradeNeedPoints are strings, so any sum or comparison needs
	 * parsing. For example, "800" and "200" parse to 1000.
	 */
	private String totalScore = null;
	private String level = null;
	private String memberPoints = null; // 当前会员积分
	/**
	 * upgradeNeedPoints and the later upgradePoints are two separate fields. Setting one leaves
	 * the other unchanged, so readers must use the one the source fills.
	 */
	private String upgradeNeedPoints = null; // 升级差积分
	private String cardTypeCode = null;
	private String cardTypeName = null;//会员卡类型名称
	private String sex = null;
	private String address = null;
	private String city = null;
	private String zipCode = null;
	private String contactNumber = null;
	private String qq = null;
	/**
	 * token and tokenExpiredAt are stored as received. Nothing here checks expiry, so callers must
	 * compare the expiry text themselves before reusing the token.
	 */
	private String token = null; // 登陆后或者游客用户的临时token
	private String tokenExpiredAt = null; // token过期时间
	/**
	 * lotteryCount and totalLotteryCount are independent strings. No code keeps the usable count
	 * at or below the accumulated one.
	 */
	private String lotteryCount = null; // 可使用抽奖次数
	private String totalLotteryCount = null; // 累积获得抽奖次数
	private String cardNo = null; // 会员卡号
	private String birthday = null; // 出生日期
	/**
	 * idType and idNumber are kept as raw strings, and no format check is done here.
	 */
	private String idType = null; // 证件类型
	private String idNumber = null; // 证件编号
    private String cardStatus;//会员卡状态
    private String wcljf;//尾差零积分
    private String validdate;
	private String msg = null;
	/**
	 * erpstatus and erpstatusText are set separately, so the text can disagree with the status if
	 * only one is updated.
	 */
	private String erpstatus = null;//同步到erp的状态
	private String erpstatusText = null;//同步到erp的状态文本
	private String upgradePoints = null;//升级差积分
	/**
	 * Null until setCardList runs. The setter stores the given list itself, so later changes to
	 * that list show through getCardList.
	 */
	private List<MemberCardInfo> cardList;
	
	

	public String getAddress() {
		return address;
	}

	public String getBirthday() {
		return birthday;
	}

	public List<MemberCardInfo> getCardList() {
		return cardList;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardStatus() {
		return cardStatus;
	}

	public String getCardTypeCode() {
		return cardTypeCode;
	}

	public String getCardTypeName() {
		return cardTypeName;
	}

	public String getCity() {
		return city;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getErpstatus() {
		return erpstatus;
	}

	public String getErpstatusText() {
		return erpstatusText;
	}

	public String getFullName() {
		return fullName;
	}

	public String getId() {
		return id;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIdType() {
		return idType;
	}

	public String getLevel() {
		return level;
	}

	public String getLotteryCount() {
		return lotteryCount;
	}

	public String getMemberPoints() {
		return memberPoints;
	}

	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public String getQq() {
		return qq;
	}

	public String getSex() {
		return sex;
	}

	public String getToken() {
		return token;
	}

	public String getTokenExpiredAt() {
		return tokenExpiredAt;
	}

	public String getTotalLotteryCount() {
		return totalLotteryCount;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public String getUpgradeNeedPoints() {
		return upgradeNeedPoints;
	}

	public String getUpgradePoints() {
		return upgradePoints;
	}

	public String getUserName() {
		return userName;
	}

	public String getValiddate() {
		return validdate;
	}

	public String getWcljf() {
		return wcljf;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCardList(List<MemberCardInfo> cardList) {
		this.cardList = cardList;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardStatus(String cardStatus) {
		this.cardStatus = cardStatus;
	}

	public void setCardTypeCode(String cardTypeCode) {
		this.cardTypeCode = cardTypeCode;
	}

	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setErpstatus(String erpstatus) {
		this.erpstatus = erpstatus;
	}

	public void setErpstatusText(String erpstatusText) {
		this.erpstatusText = erpstatusText;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setLotteryCount(String lotteryCount) {
		this.lotteryCount = lotteryCount;
	}

	public void setMemberPoints(String memberPoints) {
		this.memberPoints = memberPoints;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTokenExpiredAt(String tokenExpiredAt) {
		this.tokenExpiredAt = tokenExpiredAt;
	}

	public void setTotalLotteryCount(String totalLotteryCount) {
		this.totalLotteryCount = totalLotteryCount;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public void setUpgradeNeedPoints(String upgradeNeedPoints) {
		this.upgradeNeedPoints = upgradeNeedPoints;
	}

	public void setUpgradePoints(String upgradePoints) {
		this.upgradePoints = upgradePoints;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setValiddate(String validdate) {
		this.validdate = validdate;
	}

	public void setWcljf(String wcljf) {
		this.wcljf = wcljf;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
