/*
 * Purchase record of a member card, held entirely as strings: ids, mall, card number, totals,
 * score fields, time and status. Every field has a getter, and every field but recordStatus has a
 * setter, so recordStatus can only be filled by deserialization, not through an accessor.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

/**
 * Purchase record of a member card (findLastestShopLists.do items, t_shop), deserialized by Gson.
 */
public class ShopInfo extends Entity {

    private static final long serialVersionUID = 1L;
    /**
     * Server-side id, separate from the long _id inherited from Entity.
     */
    private String id;
    private String memberId;
    private String mallId;
    private String mallName;
    private String cardNo;
    /**
     * totalSum, score and scoreSum stay strings as received; null means absent, so parse with a
     * null check before doing any arithmetic.
     */
    private String totalSum;
    private String exchangeNo;
    /**
     * Kept as the raw string; no date parsing or format check happens here.
     */
    private String timeAt;
    private String score;
    private String scoreSum;
    private String exchangeSummary;
    private String recordStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getExchangeNo() {
        return exchangeNo;
    }

    public void setExchangeNo(String exchangeNo) {
        this.exchangeNo = exchangeNo;
    }

    public String getTimeAt() {
        return timeAt;
    }

    public void setTimeAt(String timeAt) {
        this.timeAt = timeAt;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreSum() {
        return scoreSum;
    }

    public void setScoreSum(String scoreSum) {
        this.scoreSum = scoreSum;
    }

    public String getExchangeSummary() {
        return exchangeSummary;
    }

    public void setExchangeSummary(String exchangeSummary) {
        this.exchangeSummary = exchangeSummary;
    }

    public String getRecordStatus() {
        return recordStatus;
    }
}
