/*
 * Holds one news item for display as Strings on Entity: title, subtitle, body, type, images,
 * release date, a time label and status. Each getter returns what its setter last stored, with no
 * conversion.
 */
package cn.zenteria.mobile.sunshine.remote.response.entity;

import cn.zenteria.mobile.comm.remote.response.Entity;

public class GroupDynamicNewsInfo extends Entity {

    /**
     * Keep this fixed if items are Java-serialized, so stored news reads back.
     */
    private static final long serialVersionUID = -3421314558129043818L;

    private String content;
    private String id;
    /**
     * imageUrls is one String, not a list, so any splitting into separate addresses happens
     * outside this class.
     */
    private String imageUrls;
    private String newsType;
    private String recordStatus;
    /**
     * releaseDate and timeAt are both plain text, and nothing here derives one from the other.
     */
    private String releaseDate;
    private String smallImageUrl;
    private String subTitle;
    private String timeAt;
    private String title;

    /**
     * The constructor sets nothing, so every field starts null.
     */
    public GroupDynamicNewsInfo() {

    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getSmallImageUrl() {
        return smallImageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTimeAt() {
        return timeAt;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setSmallImageUrl(String smallImageUrl) {
        this.smallImageUrl = smallImageUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTimeAt(String timeAt) {
        this.timeAt = timeAt;
    }

    /**
     * Stores the title as given, null included, so display code must handle a missing title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
